/*
 * Declares an empty event manager with no members yet.
 */
package com.dratevik.games.engine;

public class EEventManager
{
}

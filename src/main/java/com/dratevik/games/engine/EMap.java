/*
 * Declares a map as a layer manager that adds nothing.
 */
package com.dratevik.games.engine;

public class EMap extends ELayerManager
{
}

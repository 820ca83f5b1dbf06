/*
 * Engine LayerManager subclass that adds no members of its own.
 */
package com.dratevik.games.engine;

import javax.microedition.lcdui.game.LayerManager;

public class ELayerManager extends LayerManager
{
}

/*
 * Sprite built from an image resource path and a frame size, with an index-based frame setter that
 * just calls setFrame.
 */
package com.dratevik.games.engine;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ESprite extends Sprite
{
    public ESprite(String fileName, int tw, int th)
    {
        super(loadImage(fileName), tw, th);
    }
    
    public static Image loadImage(String fileName)
    {
        try
        {
            return Image.createImage(fileName);
        } catch (IOException e)
        {
            // Turns the checked IOException into an unchecked one carrying the file name, which
            // lets the constructor's super call use this method.
            throw new IllegalArgumentException(fileName);
        }
    }
    
    public void setCurrentFrameIndex(int index)
    {
        setFrame(index);
    }
}

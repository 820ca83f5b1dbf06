/*
 * Contract for an engine stage: subclasses take key input through four handlers, advance in update
 * and draw in paint, which also receives the canvas.
 */
package com.dratevik.games.engine;

import javax.microedition.lcdui.Graphics;

public abstract class EStage
{
    public abstract boolean handleGameAction(int action);
    
    public abstract void handleKeyCode(int keyCode);
    
    public abstract void keyReleased(int keyCode);
    
    public abstract void keyRepeated(int keyCode);
    
    public abstract void update();
    
    public abstract void paint(Graphics g, ECanvas canvas);
}

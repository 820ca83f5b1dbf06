/*
 * A double-buffered game canvas driven by its own thread. Each pass of the loop picks up any stage
 * the EStageManager has switched to, calls the stage's update, requests a repaint and sleeps
 * sleepInterval ms. paint has the stage draw into an offscreen image and then copies that image to
 * the screen, and key events are forwarded to the current stage. start does nothing until setStage
 * has been called, and pause stops the loop by clearing t and waiting for the thread to end.
 */
package com.dratevik.games.engine;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ECanvas extends Canvas implements Runnable
{
    protected EStage currentStage; 
    protected int sleepInterval;
    protected EStageManager stageMgr;
    /**
     * Created at 240x320 in the constructors and recreated at the real size whenever sizeChanged
     * is called.
     */
    private Image    offScreenBuffer; // Offscreen buffer
    private Graphics offScreenGraphics;
    public int width;
    public int height;
    
    public static ECanvas instance = null;
    
    /**
     * The loop thread checks this on each pass and exits once it no longer refers to that thread.
     * It is volatile so that pause's write is seen.
     */
    volatile Thread t;
    
    public static ECanvas getInstance()
    {
        return instance;
    }
    
    public ECanvas()
    {
       currentStage = null;
       sleepInterval = 20;
       stageMgr = new EStageManager();
       instance = this;
       offScreenBuffer = Image.createImage(240, 320);
       offScreenGraphics = offScreenBuffer.getGraphics();
    }
    
    /**
     * This constructor leaves currentStage null and offScreenGraphics to be made lazily by paint
     * or clear. sleepInterval stays 0 until setSleepInterval is called.
     */
    public ECanvas(EStageManager mgr)
    {
        stageMgr = mgr;
        instance = this;
        offScreenBuffer = Image.createImage(240, 320);
    }
    
    public void setSize(int w, int h)
    {
        this.width = w;
        this.height = h;
    }
  
    public void setStage(EStage stage)
    {
        currentStage = stage;
    }
    
    public void setSleepInterval(int interval)
    {
        sleepInterval = interval;
    }
    
    public void start()
    {
        if (currentStage == null) return;
        t = new Thread(this);
        t.start();
    }
    
    public void pause()
    {
        if (t != null)
        {
            Thread running = t;
            t = null;
            try
            {
                // Blocks until the loop sees t changed and returns, which can take up to one full
                // update, repaint and sleep.
                running.join();
            } catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }
    
    protected void sizeChanged(int w, int h)
    {
        offScreenBuffer = null;
        offScreenBuffer = Image.createImage(w, h);
        offScreenGraphics = offScreenBuffer.getGraphics();
    }
    
    public EStage getStage()
    {
        if (stageMgr.stageSwitched())
        {
            currentStage = stageMgr.getCurrentStage();
        }
        return currentStage;
    }
    
    public void run()
    {
        while (t == Thread.currentThread()) 
        {
            getStage();
            updates();
            super.repaint();
            try 
            {
                Thread.sleep(sleepInterval);
            } catch (InterruptedException e) {}
        }
    }
    
    public void keyPressed(int keyCode)
    {
        // A game action the stage accepts stops the key here. Otherwise the code is passed through
        // EKeyCode.keyTrans and then to handleKeyCode.
        int action = getGameAction(keyCode);
        if (currentStage.handleGameAction(action))
        {
            return;
        }
        keyCode = EKeyCode.keyTrans(keyCode);
        currentStage.handleKeyCode(keyCode);
    }
    
    public void keyReleased(int keyCode)
    {
        keyCode = EKeyCode.keyTrans(keyCode);
        currentStage.keyReleased(keyCode);
    }
    
    public void keyRepeated(int keyCode)
    {
        keyCode = EKeyCode.keyTrans(keyCode);
        currentStage.keyRepeated(keyCode);
    }
    
    protected void updates()
    {
        currentStage.update();
    }
    
    public Graphics getGraphics()
    {
        // Image.getGraphics returns a fresh Graphics on each call, so a clip or color set on one
        // does not carry over to later calls.
        return offScreenBuffer.getGraphics();
    }
    
    public void paint(Graphics g)
    {
        if (offScreenGraphics == null)
        {
            offScreenGraphics = offScreenBuffer.getGraphics();
        }
        currentStage.paint(offScreenGraphics, this);
        g.drawImage(offScreenBuffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    public void clear()
    {
        if (offScreenGraphics == null)
        {
            offScreenGraphics = offScreenBuffer.getGraphics();
        }
        
        Graphics g = offScreenGraphics;
        g.setColor(0xffffff);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        repaint();
    }
    
    public Image getOffScreenBuffer()
    {
        return offScreenBuffer;
    }
    
}

/*
 * Tests the engine on MicroEmulator's headless device: animation play styles, the canvas's key
 * routing, painting, loop thread and stage switching, drawing helpers, key-code modes and event
 * types. A recording Stage logs every call it gets, so the order of key handling and updates can
 * be compared as text. The loop thread is started and paused only inside runUntilUpdated, and the
 * test checks that the thread has ended.
 */
package com.dratevik.games.engine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class EngineTest
{
    @BeforeClass
    public static void boot()
    {
        Host.boot();
    }
    
    /**
     * Each tick updates first and then reads the frame, so the first entry already reflects one
     * update.
     */
    static int[] play(EAnim anim, int n)
    {
        int[] frames = new int[n];
        for (int i = 0; i < n; i++)
        {
            anim.update();
            frames[i] = anim.getFrame();
        }
        return frames;
    }
    
    @Test
    public void animPlayStyles()
    {
        EAnim once = new EAnim("/strip.png", 0, 2, 10, 10, EAnim.NORMAL_PLAY);
        play(once, 2);
        // Two ticks over frames 0 to 2 are not yet done; the third gives frame 2 and finishes.
        assertFalse(once.playDone());
        assertArrayEquals(new int[] {2}, play(once, 1));
        assertTrue(once.playDone());
        
        EAnim back = new EAnim("/strip.png", 0, 2, 10, 10, EAnim.NORMAL_PLAYBACK);
        // Playback runs up to 2, holds it for one tick, comes back down and holds 0, then reports
        // done.
        assertArrayEquals(new int[] {1, 2, 2, 1, 0, 0}, play(back, 6));
        assertTrue(back.playDone());
        
        assertArrayEquals(new int[] {0, 0, 1, 1, 1, 2}, play(new EAnim("/strip.png", 0, 3, 10, 10, EAnim.AFTER_PLAY), 6));
        
        // two animations in the same ticks: each keeps its own frame and direction
        EAnim bounce = new EAnim("/strip.png", 0, 2, 10, 10, EAnim.REPEAT_PLAYBACK);
        EAnim loop = new EAnim("/strip.png", 0, 3, 10, 10, EAnim.REPEAT_PLAY);
        int[] bounced = new int[6];
        int[] looped = new int[6];
        for (int i = 0; i < 6; i++)
        {
            bounced[i] = play(bounce, 1)[0];
            looped[i] = play(loop, 1)[0];
        }
        assertArrayEquals(new int[] {1, 2, 2, 1, 0, 0}, bounced);
        assertArrayEquals(new int[] {1, 2, 3, 0, 1, 2}, looped);
    }
    
    static class Stage extends EStage
    {
        /**
         * Collects one entry per call so tests can compare call order as a string.
         */
        StringBuffer log = new StringBuffer();
        EStageManager mgr;
        EStage next;
        
        public boolean handleGameAction(int action)
        {
            log.append("action " + action + ", ");
            // Accepting only Canvas.UP lets the test see, in the log, which keys the canvas passes
            // on to handleKeyCode.
            return action == Canvas.UP;
        }
        
        public void handleKeyCode(int keyCode)
        {
            log.append("key " + keyCode + ", ");
        }
        
        public void keyReleased(int keyCode)
        {
            log.append("released " + keyCode + ", ");
        }
        
        public void keyRepeated(int keyCode)
        {
        }
        
        public void update()
        {
            log.append("update, ");
            // Switching inside update mimics a stage handing over. Clearing next makes the switch
            // happen only once.
            if (next != null)
            {
                mgr.setCurrentStage(next);
                next = null;
            }
        }
        
        public void paint(Graphics g, ECanvas canvas)
        {
            // A 4 by 4 red square at the origin is what the pixel checks look for.
            g.setColor(0xff0000);
            g.fillRect(0, 0, 4, 4);
        }
    }
    
    /*
     * Runs the canvas's loop until the stage was updated, then pauses it: the loop thread ends
     */
    static void runUntilUpdated(ECanvas canvas, Stage stage) throws Exception
    {
        // Waits at most 100 × 20 ms for a first log entry. The pause must end the captured thread,
        // and the first entry must be an update, so no key event arrived first.
        canvas.start();
        Thread loop = canvas.t;
        for (int i = 0; i < 100 && stage.log.length() == 0; i++)
        {
            Thread.sleep(20);
        }
        canvas.pause();
        assertFalse(loop.isAlive());
        assertTrue(stage.log.toString().startsWith("update, "));
    }
    
    @Test(timeout = 10000)
    public void canvasLoop() throws Exception
    {
        EStageManager mgr = new EStageManager();
        Stage first = new Stage();
        Stage second = new Stage();
        first.mgr = mgr;
        first.next = second;
        mgr.setCurrentStage(first);
        ECanvas canvas = new ECanvas(mgr);
        assertSame(first, canvas.getStage());
        
        // -1 is logged only as game action UP. -8 gives game action 0, which is refused and so is
        // passed on as KEY_CLEAR; its release is logged too.
        canvas.keyPressed(-1);
        canvas.keyPressed(-8);
        canvas.keyReleased(-8);
        assertEquals("action " + Canvas.UP + ", action 0, key " + EKeyCode.KEY_CLEAR + ", released "
                + EKeyCode.KEY_CLEAR + ", ", first.log.toString());
        
        Image screen = Image.createImage(240, 320);
        canvas.paint(screen.getGraphics());
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        assertEquals(0xff0000, pixel[0] & 0xffffff);
        // After sizeChanged, the stage's square is checked in the canvas's offscreen buffer rather
        // than in the target image.
        canvas.sizeChanged(120, 160);
        canvas.paint(screen.getGraphics());
        assertEquals(0xff0000, pixel(canvas.getOffScreenBuffer(), 0, 0) & 0xffffff);
        
        runUntilUpdated(canvas, second);
        // The first stage's last update is the one that switched to the second, so its log ends
        // there.
        assertTrue(first.log.toString().endsWith("released " + EKeyCode.KEY_CLEAR + ", update, "));
        
        // The constructor without a manager still runs a stage given through setStage.
        ECanvas plain = new ECanvas();
        Stage only = new Stage();
        plain.setStage(only);
        runUntilUpdated(plain, only);
    }
    
    static int pixel(Image img, int x, int y)
    {
        int[] rgb = new int[1];
        img.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
    
    @Test
    public void drawEffects()
    {
        int color = EDraw.makeColor(0x12, 0x34, 0x56);
        assertEquals(0x123456, color);
        assertEquals(0x12, EDraw.getRed(color));
        assertEquals(0x34, EDraw.getGreen(color));
        assertEquals(0x56, EDraw.getBlue(color));
        
        Image red = Image.createRGBImage(new int[] {0xffff0000, 0xffff0000, 0xffff0000, 0xffff0000}, 2, 2, true);
        final int[][] drawn = new int[1][];
        // A Graphics that only records the array passed to drawRGB, to check the computed pixels
        // directly.
        Graphics capture = new Graphics()
        {
            public void drawRGB(int[] rgb, int offset, int scan, int x, int y, int w, int h, boolean alpha)
            {
                drawn[0] = rgb;
            }
        };
        // Alpha 300 draws nothing; alpha 128 gives each pixel an alpha byte of 0x80.
        EDraw.drawAlphaImage(capture, red, 300, 0, 0);
        assertEquals(null, drawn[0]);
        EDraw.drawAlphaImage(capture, red, 128, 0, 0);
        assertEquals(0x80ff0000, drawn[0][3]);
        
        Image dest = Image.createImage(4, 4);
        Graphics g = dest.getGraphics();
        g.setColor(0x0000ff);
        g.fillRect(0, 0, 4, 4);
        // Adding red onto blue gives magenta at (1, 1), while (3, 3), outside the 2 by 2 source,
        // stays blue.
        EDraw.drawAddImage(dest, red, 0, 0);
        assertEquals(0xff00ff, pixel(dest, 1, 1) & 0xffffff);
        assertEquals(0x0000ff, pixel(dest, 3, 3) & 0xffffff);
        g.setColor(0);
        g.fillRect(0, 0, 4, 4);
        EDraw.drawSubImage(dest, red, 0, 0);
        assertEquals(0x00ffff, pixel(dest, 1, 1) & 0xffffff);
        assertEquals(0, pixel(dest, 3, 3) & 0xffffff);
        
        // Scaling 2 by 1 up to 4 by 2 covers each source pixel with a 2 by 2 block, so (1, 1)
        // comes from the first pixel and (2, 0) from the second.
        Image scaled = EDraw.getScaleImage(Image.createRGBImage(new int[] {0xff000001, 0xff000002}, 2, 1, true), 4, 2);
        assertEquals(1, pixel(scaled, 1, 1) & 0xffffff);
        assertEquals(2, pixel(scaled, 2, 0) & 0xffffff);
        
        int[] wide = new int[6 * 3];
        wide[0] = wide[7] = 0xff000000;
        wide[1] = wide[6] = 0xff0000ff;
        wide[2] = wide[3] = wide[8] = wide[9] = 0xff00ff00;
        // Each expected value is the average of a pair of columns in a row. Black and blue give
        // blue 0x7f, two greens stay green, and the empty columns stay 0.
        Image blurred = EDraw.getBlurEffectImage(Image.createRGBImage(wide, 6, 3, true), 2);
        assertEquals(0xff00007f, pixel(blurred, 0, 0));
        assertEquals(0xff00007f, pixel(blurred, 1, 1));
        assertEquals(0xff00ff00, pixel(blurred, 3, 1));
        assertEquals(0, pixel(blurred, 4, 0));
    }
    
    @Test
    public void keyCodeModes()
    {
        try
        {
            // MOTO1 maps -6 and -20 but passes number keys through unchanged. A mode past LG still
            // gives KEY_DOWN for -6.
            EKeyCode.setKeyCodeMode(EKeyCode.MOTO1);
            assertEquals(EKeyCode.KEY_DOWN, EKeyCode.keyTrans(-6));
            assertEquals(EKeyCode.KEY_CONFIRM, EKeyCode.keyTrans(-20));
            assertEquals(EKeyCode.KEY_NUM5, EKeyCode.keyTrans(EKeyCode.KEY_NUM5));
            EKeyCode.setKeyCodeMode(EKeyCode.LG + 1);
            assertEquals(EKeyCode.KEY_DOWN, EKeyCode.keyTrans(-6));
        } finally
        {
            // The mode is static, so it is restored to NOKIA, where -6 is the left soft key.
            EKeyCode.setKeyCodeMode(EKeyCode.NOKIA);
        }
        assertEquals(EKeyCode.KEY_LEFT_SOFT, EKeyCode.keyTrans(-6));
    }
    
    @Test
    public void eventTypes()
    {
        EPoint p = new EPoint(1, 2);
        // The type comes from the shape string: "line-h" gives LineType and "rect" gives RectType.
        assertEquals(EEvent.LineType, new EEvent(1, "wall", "line-h", p, p).type);
        assertEquals(EEvent.RectType, new EEvent(2, "door", "rect", p, p).type);
    }
}

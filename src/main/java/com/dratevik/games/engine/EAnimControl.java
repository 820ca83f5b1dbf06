/*
 * Steps a frame counter for one current EAnim on each updateAnim call, picking the stepping rule
 * from that animation's playStyle: forward or backward runs, ping-pong, holds, loops, and slowed
 * variants. The frame, direction state, delay counters and playDone flag are shared by all styles,
 * so startAnim, resetFrame or setCurrentAnim are used to reset them when switching. Animations can
 * be registered by name in a table, getInstance hands out one shared controller, and each EAnim
 * also builds its own.
 */
package com.dratevik.games.engine;

import java.util.Hashtable;

public class EAnimControl
{
    private int frame;
    private Hashtable animPlay = new Hashtable();
    private EAnim anim ;
    /**
     * Delay counter for the two AFTER styles. It climbs -2, -1, 0, and the frame advances on the
     * call that finds it at 0, so the frame steps once every three updates.
     */
    private int repeatFrame = -2;
    /**
     * Shared by HOLD_LAST, which counts calls spent holding, and REPEAT_PLAYAFTER10, which counts
     * to ten. None of the set or start methods reset it.
     */
    private int count;
    private byte state = UP;
    /**
     * Only the finishing styles set this true (NORMAL_PLAY, NORMAL_PLAYBACK, NORMAL_BACK,
     * HOLD_LAST, HOLD_HOLD, AFTER_PLAY), and only startAnim, resetFrame or setCurrentAnim clear
     * it.
     */
    public boolean playDone = false;
    
    final static byte UP = 0;
    final static byte DOWN = 1;
    final static byte HOLD = 2;
    
    static EAnimControl instance = null;
    
    EAnimControl()
    {
        frame = 0;
    }
    
    public static EAnimControl getInstance()
    {
        if (instance == null)
        {
            instance = new EAnimControl();
        }
        return instance;
    }
    
    public void addAnim(EAnim anim)
    {
        animPlay.put(anim.getAnimName(), anim);
    }
    
    public void addAnim(String filename, int startFrame, int endFrame, int tw, int th, byte style)
    {
        animPlay.put(filename, new EAnim(filename, startFrame, endFrame, tw, th, style));
    }
    
    private EAnim findAnim(String name)
    {
        return (EAnim) animPlay.get(name);
    }
    
    /**
     * The name must already be registered, since the looked-up EAnim is dereferenced at once.
     * Frame, playDone and direction state are all reset.
     */
    public void startAnim(String filename)
    {
        anim = findAnim(filename);
        frame = anim.startFrame;
        playDone = false;
        state = UP;
    }
    
    /**
     * Unlike startAnim, this leaves the frame where it is, so the new animation continues from the
     * old frame number.
     */
    public void setCurrentAnim(String fileName)
    {
        anim = findAnim(fileName);
        if (anim != null)
        {
            this.anim = anim;
            playDone = false;
            state = UP;
        }
    }
    
    public void setCurrentAnim(EAnim anim)
    {
        this.anim = anim;
        playDone = false;
        state = UP;
    }
    
    public void updateAnim()
    {
        if (anim == null)
            return;
        switch (anim.playStyle)
        {
           case EAnim.NORMAL_PLAY:
                playNormal();
                break;
            case EAnim.NORMAL_PLAYBACK:
                playNormalBack();
                break;
            case EAnim.NORMAL_BACK:
                playBack();
                break;
            case EAnim.HOLD_LAST:
                playHoldlast();
                break;
            case EAnim.HOLD_HOLD:
                playHold();
                break;
            case EAnim.REPEAT_PLAY:
                playRepeat();
                break;
            case EAnim.REPEAT_PLAYDOWN:
                playRepeatDown();
                break;
            case EAnim.REPEAT_PLAYBACK:
                playRepeatBack();
                break;
            case EAnim.AFTER_PLAY:
                playAfterFrame();
                break;
            case EAnim.AFTERREPEAT_PLAY:
                playAfterRepeatFrame();
                break;
             case EAnim.REPEAT_PLAYAFTER10:
                playAfter10();
                break;
        }
    }
    
    private void playRepeat()
    {
        if (frame < anim.endFrame)
        {
            frame++;
        }
        else
        {
            frame = anim.startFrame;
        }
    }
    
    private void playRepeatDown()
    {
        // Counts down, so endFrame is expected below startFrame. For example, start 5 and end 2
        // show 4, 3, 2 and then 5 again.
        if (frame > anim.endFrame)
        {
            frame--;
        }
        else
        {
            frame = anim.startFrame;
        }
    }
    
    private void playRepeatBack()
    {
        // Ping-pong loop. At each end one call is spent only flipping state, so the end frames
        // show for two updates; for example, 0..2 gives 1, 2, 2, 1, 0, 0, 1.
        switch (state)
        {
        case UP:
            if (frame < anim.endFrame)
               {
                    frame++;
                }
                else
                {
                    state = DOWN;
                }
                break;
            case DOWN:
                if (frame > anim.startFrame)
                {
                    frame--;
                }
                else
                {
                        state = UP;
                 }
            break;
    
    }
}

    private void playBack()
    {
        // Runs downward from startFrame to a lower endFrame and sets playDone once frame reaches
        // it. The frame then stays there.
        if (frame > anim.endFrame)
        {
            frame--;
        }
        else
        {
            playDone = true;
        }
    }
    
    private void playHoldlast()
    {
        // Plays up to endFrame and waits three calls in HOLD while count goes 0, 1, 2. It then
        // plays back down to startFrame and sets playDone.
        switch (state)
        {
        case UP:
            if (frame < anim.endFrame)
            {
                frame++;
            }
            else
            {
                state = HOLD;
            }
            break;
        case DOWN:
            if (frame > anim.startFrame)
            {
                frame--;
            }
            else
            {
                playDone = true;
                state = UP;
            }
            break;
            
        case HOLD:
            if (count == 2)
            {
                state = DOWN;
                count = 0;
            }
            else
            {
                count++;
            }
        }
    }
    
    private void playHold()
    {
        switch (state)
        {
        case UP:
            if (frame < anim.endFrame)
            {
                frame++;
            }
            else
            {
                state = DOWN;
            }
           break;
        case DOWN:
            // Steps back only two frames below endFrame, not to startFrame. For example, end 6
            // shows 5 and 4, and playDone is set when frame sits at 4.
            if (frame > anim.endFrame - 2)
            {
                frame--;
            }
            else
            {
                playDone = true;
                state = UP;
            }
           break;
        }
    }
    
    private void playAfterFrame()
    {
        if (frame < anim.endFrame)
        {
            if (repeatFrame == 0)
            {
                frame++;
                repeatFrame = -2;
            }
            else
            {
                repeatFrame++;
            }
        }
        else
        {
            playDone = true;
            repeatFrame = -2;
        }
    }
    
    /**
     * Advances one frame per ten calls. At endFrame it waits another ten calls, then jumps back to
     * startFrame and loops without ever setting playDone.
     */
    private void playAfter10()
    {
        if (frame < anim.endFrame)
        {
            count++;
            if (count  == 10)
            {
                frame++;
                count = 0;
            }
        }
        else
        {
            count++;
            if (count == 10)
            {
                frame = anim.startFrame;
                count = 0;
            }
        }
    }
    
    private void playAfterRepeatFrame()
    {
        if (frame < anim.endFrame)
        {
            if (repeatFrame == 0)
            {
                frame++;
                repeatFrame = -2;
            }
            else
            {
                repeatFrame++;
            }
        }
        else
        {
            frame = anim.startFrame;
        }
    }
    
    private void playNormal()
    {
        if (frame < anim.endFrame)
        {
            frame++;
        }
        else
        {
            playDone = true;
        }
    }

    /**
     * Plays from startFrame up to endFrame and back down, then sets playDone and returns to UP.
     * Later calls therefore replay the cycle while playDone stays true.
     */
    private void playNormalBack()
    {
        switch (state)
        {
        case UP:
            if (frame < anim.endFrame)
            {
                frame++;
            }
            else 
            {
                state  = DOWN;
            }
            break;
        case DOWN:
            if (frame > anim.startFrame)
            {
                frame--;
            }
            else
            {
                playDone = true;
                state = UP;
             }
            break;
        }
    }
    
    public int getFrame()
    {
        return frame;
    }
    
    public void setFrame(int frame)
    {
        this.frame = frame;
    }
    
    public void  resetFrame(String filename)
    {
        anim = findAnim(filename);
        frame = anim.startFrame;
        playDone = false;
    }
}

/*
 * A sprite that owns a private EAnimControl and plays frames from startFrame toward endFrame in
 * the manner chosen by playStyle. Each update call advances that controller one step and copies
 * its frame number into the sprite's current frame index.
 */
package com.dratevik.games.engine;

public class EAnim extends ESprite
{
    public static final byte NORMAL_PLAY = 0;
    public static final byte NORMAL_PLAYBACK = 1;
    public static final byte NORMAL_BACK = 2;
    public static final byte HOLD_LAST = 3;
    public static final byte HOLD_HOLD = 4;
    
    public static final byte REPEAT_PLAY = 5;
    public static final byte REPEAT_PLAYDOWN = 6;
    public static final byte REPEAT_PLAYBACK = 7;
    
    public static final byte AFTER_PLAY = 8;
    public static final byte AFTERREPEAT_PLAY = 9;
    public static final byte REPEAT_PLAYAFTER10 = 10;
    
    public int startFrame;
    public int endFrame;
    /**
     * Holds one of the style constants above. EAnimControl.updateAnim switches on it, and any
     * other value leaves the frame unchanged.
     */
    public byte playStyle;  
    private String animName;
    EAnimControl animCtrl;
    
    public EAnim(String fileName, int startFrm, int endFrm, int tw, int th, byte style)
    {
        super(fileName, tw, th);
        animCtrl = new EAnimControl();
        animCtrl.setCurrentAnim(this);
        animCtrl.setFrame(startFrm);
        this.animName = fileName;
        this.startFrame = startFrm;
        this.endFrame = endFrm;
        this.playStyle = style;
    }
    
    public String getAnimName()
    {
        return animName;
    }
    
    public void update()
    {
        animCtrl.updateAnim();
        setCurrentFrameIndex(animCtrl.getFrame());
    }
    
    public boolean playDone()
    {
        return animCtrl.playDone;
    }
}

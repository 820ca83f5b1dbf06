/*
 * Holds the current stage. setCurrentStage raises a flag that stageSwitched returns once and then
 * clears, so each switch is reported to a single caller.
 */
package com.dratevik.games.engine;

public class EStageManager
{
    private EStage currentStage;
    private boolean switched;
    
    public void setCurrentStage(EStage stage)
    {
        currentStage = stage;
        switched = true;
    }
    
    public EStage getCurrentStage()
    {
        return currentStage;
    }
    
    public boolean stageSwitched()
    {
        boolean ret = switched;
        switched = false;
        return ret;
    }
}

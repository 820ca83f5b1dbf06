package com.dratevik.games.engine;

import javax.microedition.midlet.MIDlet;

import org.microemu.app.Headless;

/**
 * The tests' own empty MIDlet: boots MicroEmulator's headless device once per JVM,
 * loading classes with the system class loader so that statics are shared with the tests.
 */
public class Host extends MIDlet
{
    /**
     * The headless device is booted once per JVM, however many test classes call this.
     */
    static boolean booted;
    
    /**
     * Synchronized so that concurrent callers cannot both see booted false.
     */
    public static synchronized void boot()
    {
        if (!booted)
        {
            booted = true;
            Headless.main(new String[] {"--usesystemclassloader", Host.class.getName()});
        }
    }
    
    /**
     * The lifecycle methods are empty; this MIDlet only hosts the device.
     */
    protected void startApp()
    {
    }
    
    protected void pauseApp()
    {
    }
    
    protected void destroyApp(boolean unconditional)
    {
    }
}

/*
 * Translates device-specific key codes into the engine's own key constants, using a table with one
 * row per handset vendor. setKeyCodeMode picks the row in a static field shared by every caller,
 * and keyTrans reads that row, so the mode should be set before keys are translated.
 */
package com.dratevik.games.engine;

public class EKeyCode
{
    public final static int NOKIA = 0;
    public final static int MOTO1 = 1;
    public final static int MOTO2 = 2;
    public final static int SE = 3;
    public final static int SAMSUNG = 4;
    public final static int LG = 5;
    
    /**
     * Rows are indexed by the vendor constants; columns hold the raw codes for up, down, left,
     * right, left soft, right soft, confirm and clear, in that order.
     */
    static int vCodes[][] = new int[][]
    {
        /* Nokia */ {-1, -2, -3, -4, -6, -7, -5, -8},
        /* MOTO1 */  {-1, -6, -2, -5, -21, -22, -20, 100},
        /* MOTO2 */ {1, 6, 2, 5, 22, 21, 20, 100},
        /* SE */ {-1, -2, -3, -4, -6, -7, -5, -8},
        /* SAMSUNG */ {-1, -2, -3, -4, -7, -5, -5, -8} ,
        /* LG */ {-1, -2, -3, -4, -202, -203, -5, -8}  
    };
    
    /**
     * Defaults to the Nokia row until setKeyCodeMode changes it.
     */
    static int currentKeyCodeMode = NOKIA;
    
    public final static int KEY_UP = -1;  
    public final static int KEY_DOWN  = -2;
    public final static int KEY_LEFT = -3;
    public final static int KEY_RIGHT = -4;
    public final static int KEY_CONFIRM = -5;
    public final static int KEY_LEFT_SOFT = -6;
    public final static int KEY_RIGHT_SOFT = -7;
    public final static int KEY_CLEAR = -9;
    
    /**
     * Digit, star and pound constants equal their character codes, for example KEY_NUM0 is 48.
     */
    public final static int KEY_NUM0 = '0';
    public final static int KEY_NUM1 = '1';
    public final static int KEY_NUM2 = '2';
    public final static int KEY_NUM3 = '3';
    public final static int KEY_NUM4 = '4';
    public final static int KEY_NUM5 = '5';
    public final static int KEY_NUM6 = '6';
    public final static int KEY_NUM7 = '7';
    public final static int KEY_NUM8 = '8';
    public final static int KEY_NUM9 = '9';
    public final static int KEY_STAR = '*';
    public final static int KEY_POUND = '#';
    
    public final static int KEY_BACK = -11;
    
    public static void setKeyCodeMode(int mode)
    {
        // Out-of-range modes are ignored and keep the current row, so setKeyCodeMode(6) changes
        // nothing.
        if ((mode < NOKIA)  || (mode > LG )) return;   
        currentKeyCodeMode = mode;
    }
    
    public static int keyTrans(int code)
    {
        
        // Columns are tested in order and the first match wins; in MOTO1 mode, raw -6 matches
        // column 1 and yields KEY_DOWN.
        if (code == vCodes[currentKeyCodeMode][0]) return KEY_UP;
        if (code == vCodes[currentKeyCodeMode][1]) return KEY_DOWN;
        if (code == vCodes[currentKeyCodeMode][2]) return KEY_LEFT;
        if (code == vCodes[currentKeyCodeMode][3]) return KEY_RIGHT;
        if (code == vCodes[currentKeyCodeMode][4]) return KEY_LEFT_SOFT;
        if (code == vCodes[currentKeyCodeMode][5]) return KEY_RIGHT_SOFT;
        if (code == vCodes[currentKeyCodeMode][6]) return KEY_CONFIRM;
        if (code == vCodes[currentKeyCodeMode][7]) return KEY_CLEAR;
        // Unmatched codes, such as digit keys, pass through unchanged.
        return code;
    }
}

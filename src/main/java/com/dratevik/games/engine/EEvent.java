/*
 * Describes one named event region whose shape is a line or a rectangle spanning the start and end
 * points, tagged with an integer id and type.
 */
package com.dratevik.games.engine;

public class EEvent
{
    public static int LineType = 0;
    public static int RectType = 1;
    
    public int id;
    public int type;
    public String name;
    public EPoint start;
    public EPoint end;
    
    public EEvent(int id, String name,int type,EPoint start,EPoint end)
    {
        this.id = id;
        this.name = name;
        this.type = type; 
        this.start = start;
        this.end = end;
    }
    
    public EEvent(int id, String name,String type,EPoint start,EPoint end)
    {
        this.id = id;
        this.name = name;
        // Only a type string beginning with lowercase "line" gives LineType; anything else, such
        // as "rect" or "LINE", falls through to RectType.
        if (type.startsWith("line"))
        {
            this.type = LineType;
        }
        else
        {
            this.type = RectType;
        }
        this.start = start;
        this.end = end;
    }
    
}

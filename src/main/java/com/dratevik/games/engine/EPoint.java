/*
 * Mutable pair of public integer coordinates, x and y.
 */
package com.dratevik.games.engine;

public class EPoint
{
    public int x;
    public int y;
    
    public EPoint(int x, int y)
    {
        this.x = x;
        this.y = y;
    }
}

/*
 * Vertical draw offsets of every character, indexed MoveOffset + Act
 */
public class GameAttribute {
	static int[] MoveY = new int[27];
}

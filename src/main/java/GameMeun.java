/**
 * Holds a play flag and an attack sound, loaded once when the class initializes.
 */
public class GameMeun {
	static boolean isplay = true;
	static Sound playAttack = new Sound("/attack.wav");
}

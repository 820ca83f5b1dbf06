/*
 * Keys held and the hero's attack state
 */
public class EstateCost {
	static boolean UP;
	static boolean DOWN;
	static boolean LEFT;
	static boolean RIGHT;
	static boolean UpStop;
	static boolean linkFist;
	static boolean HeroJumpAttack;
	static boolean HeroRunningAttack;
	static boolean isAttacker;
}

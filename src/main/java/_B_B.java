/*
 * Code-integrity table: Enemy runs only where _BB[18], _BB[19] equal its _DD18, _DD19
 */
public class _B_B {
	static int[] _BB = new int[20];
	static {
		_BB[18] = 18296;
		_BB[19] = 50974;
	}
}

/*
 * Code-integrity table: Enemy runs only where values[18], values[19] equal its Integrity18, Integrity19
 */
public class IntegrityTable {
	/**
	 * Only slots 18 and 19 are set here; the other eighteen stay zero.
	 */
	static int[] values = new int[20];
	static {
		values[18] = 18296;
		values[19] = 50974;
	}
}

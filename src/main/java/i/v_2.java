/*
 * Holds two int constants, 1 and 2, also kept in a private array.
 */
package i;

public final class v_2 {
	public static final int a = 1;
	public static final int b = 2;
	private static final int[] values = new int[] { 1, 2 };
}

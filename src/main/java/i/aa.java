/*
 * Seven int constants 1 to 7, and a() returns an array holding those same values in order.
 */
package i;

public final class aa {
	public static final int a = 1;
	public static final int b = 2;
	public static final int c = 3;
	public static final int d = 4;
	public static final int e = 5;
	public static final int f = 6;
	public static final int g = 7;
	private static final int[] values = new int[] { 1, 2, 3, 4, 5, 6, 7 };

	static int[] a() {
		return values;
	}
}

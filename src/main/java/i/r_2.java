/*
 * Builds a lookup table that maps seven slot positions to case numbers 1 through 7. Each slot is
 * filled only if its matching field on aa resolves when the class loads.
 */
package i;

final class r_2 {
	// Lookup table used by switch statements over aa's constants.
	static final int[] switchMap = new int[aa.a().length];

	static {
		// Each block is guarded on its own, so a missing field leaves only its own slot at 0 and
		// the other slots are still filled.
		try {
			int constant = aa.b;
			switchMap[1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			int constant = aa.a;
			switchMap[0] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			int constant = aa.f;
			switchMap[5] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			int constant = aa.e;
			switchMap[4] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			int constant = aa.c;
			switchMap[2] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			int constant = aa.d;
			switchMap[3] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			int constant = aa.g;
			switchMap[6] = 7;
		} catch (NoSuchFieldError e) {
		}
	}
}

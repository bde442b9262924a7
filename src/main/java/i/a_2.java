package i;

/**
 * One row of an h_2.
 */
public final class a_2 {
	public a_2(String name) {
		this.name = name;
	}

	/**
	 * The default list renderer shows this text for each row.
	 */
	public final String toString() {
		return this.name;
	}

	private final String name;
}

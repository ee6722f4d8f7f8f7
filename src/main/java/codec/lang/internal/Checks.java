package codec.lang.internal;

/**
 * Null checks for values that must not be null; the name says which one was.
 */
public final class Checks {
	private Checks() {
	}

	/**
	 * The message is the name, so the exception shows which argument was null.
	 */
	public static void checkParameter(Object value, String name) {
		if (value == null) {
			throw new NullPointerException(name);
		}
	}

	/**
	 * The same check, for a value named by an expression rather than by a parameter.
	 */
	public static void checkValue(Object value, String expression) {
		if (value == null) {
			throw new NullPointerException(expression);
		}
	}
}

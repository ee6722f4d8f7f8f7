package codec.lang.internal;

/**
 * Marks the constructor that stands for the default one; no instance is made.
 */
public final class ConstructorMarker {
	/**
	 * Private and never called here, so no instance can exist.
	 */
	private ConstructorMarker() {
	}
}

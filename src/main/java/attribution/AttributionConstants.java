package attribution;

public abstract class AttributionConstants {
	/**
	 * Mutable and shared across the process; null until something assigns it.
	 */
	public static String value;
}

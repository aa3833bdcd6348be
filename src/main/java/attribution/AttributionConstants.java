package attribution;

public abstract class AttributionConstants {
	/**
	 * Mutable and shared across the process; null until something assigns it.
	 */
	public static String value;
	/**
	 * The advertising id, looked up once by whichever click-id task runs first and shared by both.
	 */
	public static String channelName;
}

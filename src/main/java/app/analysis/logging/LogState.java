/*
 * Holds the session id the log builders' isSkipped checks compare against.
 */
package app.analysis.logging;

public final class LogState {
    public static final LogState INSTANCE = new LogState();
    public static String sessionId = "";
}

/*
 * Captures LogConfig's full type as a TypeToken for Gson.
 */
package app.datasource;

import com.miderex.lightsail.analysis.model.LogConfig;

public final class LogConfigTypeToken extends com.google.gson.reflect.TypeToken<LogConfig> {
}

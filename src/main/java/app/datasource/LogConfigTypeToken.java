package app.datasource;

import com.miderex.lightsail.analysis.model.LogConfig;

/**
 * An empty subclass, so LogConfig survives erasure as its superclass's type argument.
 */
public final class LogConfigTypeToken extends z1.d.d.n0.a<LogConfig> {
}

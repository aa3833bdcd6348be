/*
 * Builder for ConfigMessage that starts from its default instance and ignores its accessor
 * argument.
 */
package app.measurement.internal;

public final class ConfigBuilder extends MessageBuilder<ConfigMessage, ConfigBuilder> {
    public ConfigBuilder(ConfigAccessor accessor) {
        super(ConfigMessage.getDefaultInstance());
    }
}

/*
 * Holds attribution settings: a debug switch, the install-referrer and enableKochava switches with
 * an id and log level, one of two postback modes, a postback suffix and a timeout. Objects come
 * only from Builder, since the constructor is private. Each Builder method writes straight into
 * the one config it owns and returns the builder for chaining. After that, the getters are the
 * only way to read the values.
 */
package unnamed;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class AttributionConfig {
    public static final Companion Companion = new Companion(null);

    public static final int POSTBACK_TYPE_LIGHTSAIL = 1;
    public static final int POSTBACK_TYPE_MASTER = 2;

    private AttributionConfig() {
    }

    /**
     * Unset fields keep Java defaults: false for the switches, 0 for kochavaLogLevel, and null for
     * kochavaId until enableKochava runs.
     */
    private boolean debug;
    private boolean enableInstallReferrer;
    private boolean enableKochava;
    private int kochavaLogLevel;
    private String kochavaId;
    private boolean enableVidmatePostbackLightsail;
    private boolean enableVidmatePostbackMaster;
    /**
     * postbackSuffix starts non-null and its only setter rejects null, so getPostbackSuffix never
     * returns null.
     */
    private String postbackSuffix = "";
    private long timeout = 40000L;

    @Keep
    public static final class Builder {

        private final AttributionConfig config = new AttributionConfig();

        /**
         * new Builder()
         */
        public Builder() {

        }

        /**
         * build {@link AttributionConfig}
         *
         * @return {@link AttributionConfig}
         */
        public AttributionConfig build() {
            // Returns the one instance the builder owns, so two build calls give the same object,
            // and setters called after build still change a config already handed out.
            return this.config;
        }

        /**
         * 是否启用InstallReferrer 默认不开启
         *
         * @return builder
         */
        public Builder enableInstallReferrer() {
            this.config.enableInstallReferrer = true;
            return this;
        }

        /**
         * 设置是否上报到 {@code Kochava} 及 appId 默认不开启<br>
         *
         * @param kochavaId kochavaAppId
         * @return builder
         */
        public Builder enableKochava(String kochavaId) {
            // A null id is rejected with an exception before either field changes, so the flag is
            // never on without an id.
            Intrinsics.checkNotNullParameter(kochavaId, "kochavaId");
            this.config.kochavaId = kochavaId;
            this.config.enableKochava = true;
            return this;
        }

        /**
         * 设置VidMate Postback
         *
         * @param type {@link AttributionConfig#POSTBACK_TYPE_LIGHTSAIL} 或 {@link AttributionConfig#POSTBACK_TYPE_MASTER}, 其他值将抛出异常
         * @return builder
         */
        public Builder enableVidmatePostback(int type) {
            // Clearing both flags first keeps at most one of them true and lets the last call win.
            // For example, type 1 then type 2 leaves only the master flag set, and an unknown type
            // throws after the clear, which wipes the earlier choice.
            this.config.enableVidmatePostbackLightsail = false;
            this.config.enableVidmatePostbackMaster = false;
            switch (type) {
                case POSTBACK_TYPE_LIGHTSAIL:
                    this.config.enableVidmatePostbackLightsail = true;
                    break;
                case 2:
                    this.config.enableVidmatePostbackMaster = true;
                    break;
                default:
                    throw new IllegalStateException("Can't found postback type=" + type);
            }
            return this;
        }

        /**
         * 设置是否开启debug模式
         *
         * @param isDebug boolean
         * @return builder
         */
        public Builder setDebug(boolean isDebug) {
            this.config.debug = isDebug;
            return this;
        }

        /**
         * 设置Postback的后缀
         *
         * @param suffix suffix
         * @return builder
         */
        public Builder setDebugPostbackSuffix(String suffix) {
            Intrinsics.checkNotNullParameter(suffix, "suffix");
            this.config.postbackSuffix = suffix;
            return this;
        }

        /**
         * 设置Kochava SDK的{@code logLevel}
         *
         * @param logLevel Kochava log level
         * @return builder
         */
        public Builder setKochavaLogLevel(int logLevel) {
            this.config.kochavaLogLevel = logLevel;
            return this;
        }

        /**
         * 设置超时, 默认: {@code 40000L}
         *
         * @param timeout 超时
         * @return builder
         */
        public Builder setTimeout(long timeout) {
            // Any long, including zero or a negative value, is stored as given; no check is made
            // here.
            this.config.timeout = timeout;
            return this;
        }
    }

    public boolean getDebug() {
        return this.debug;
    }

    public boolean getEnableInstallReferrer() {
        return this.enableInstallReferrer;
    }

    public boolean getEnableKochava() {
        return this.enableKochava;
    }

    public String getKochavaId() {
        return this.kochavaId;
    }

    public int getKochavaLogLevel() {
        return this.kochavaLogLevel;
    }

    public boolean getEnableVidmatePostbackMaster() {
        return this.enableVidmatePostbackMaster;
    }

    public boolean getEnableVidmatePostbackLightsail() {
        return this.enableVidmatePostbackLightsail;
    }

    public String getPostbackSuffix() {
        return this.postbackSuffix;
    }

    public long getTimeout() {
        return this.timeout;
    }

    @Keep
    public static final class Companion {
        /**
         * Companion has no members of its own; the public constructor taking a marker only
         * forwards to this private one, and that is how the static field is created.
         */
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

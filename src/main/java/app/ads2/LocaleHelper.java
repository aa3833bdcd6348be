/*
 * Builds a context whose resources use a chosen language. It reads the configuration's primary
 * locale and, when the language differs, replaces both that locale and the JVM default locale. It
 * then sets the layout direction and wraps a configuration context built from the result. Changing
 * the default locale affects the whole process, not only the returned context.
 */
package app.ads2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public abstract class LocaleHelper {

    // Wraps the context with a configuration switched to the given language, unless it is empty or already active
    @SuppressLint({"ObsoleteSdkInt"})
    public static final ContextWrapper createLocalizedContext(Context context, String language) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(language, "language");
        Resources resources = context.getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "context2.resources");
        Configuration config = resources.getConfiguration();
        Locale systemLocale;
        // Above Android N the locale list is read, and its first entry is the primary locale. At N
        // and below, the single locale field is read instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(config, "config");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
            Locale loc = config.getLocales().get(0);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loc, "config.locales[0]");
            systemLocale = loc;
        } else {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(config, "config");
            Locale loc = config.locale;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loc, "config.locale");
            systemLocale = loc;
        }
        // Example: "fr" on an "en" device replaces the locale, while "en" on that device, or "",
        // leaves the configuration's locale as it was.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(language, "")
                && !kotlin.jvm.internal.Intrinsics.areEqual(systemLocale.getLanguage(), language)) {
            Locale locale = new Locale(language);
            // Setting the default switches Locale-dependent formatting and parsing anywhere in the
            // process, not just resource lookup.
            Locale.setDefault(locale);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(config, "config");
                config.setLocale(locale);
            } else {
                config.locale = locale;
            }
        }
        // Layout direction follows the chosen language, or the system locale when none is set.
        config.setLayoutDirection(language.isEmpty() ? systemLocale : new Locale(language));
        // createConfigurationContext returns a separate context whose resources reflect config,
        // and that context is what gets wrapped and returned.
        Context localizedContext = context.createConfigurationContext(config);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(localizedContext, "context2.createConfigurationContext(config)");
        return new ContextWrapper(localizedContext);
    }
}

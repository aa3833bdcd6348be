/*
 * Supplies a Gson instance when invoked, acting as a no-argument Kotlin function whose mode picks
 * the source. Mode 0 returns the secondary Gson held lazily in MyGsonFactory. Mode 1 builds a new
 * Gson with custom adapters for primitive booleans, AllServers2 and OkUniversalAd. Mode 2 returns
 * a plain default Gson. Modes 1 and 2 create a fresh instance on every call, while mode 0 returns
 * whatever the Lazy holds, which Kotlin's Lazy computes once.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.miderex.vpnmaster.ads.model.OkUniversalAd;
import com.miderex.vpnmaster.datasource.MyGsonFactory;
import com.miderex.vpnmaster.location.model.AllServers2;

import app.datasource.ConstructorMarker;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GsonProvider extends Lambda implements Function0 {
    public static final GsonProvider CUSTOM_GSON = new GsonProvider(1);
    public static final GsonProvider DEFAULT_GSON = new GsonProvider(0);
    public static final GsonProvider PLAIN_GSON = new GsonProvider(2);
    public final int mode;

    public GsonProvider(int mode) {
        super(0);
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        if (i == 0) {
            ConstructorMarker companion = MyGsonFactory.companion;
            Gson value = (Gson) MyGsonFactory.lazyGsonSecondary.getValue();
            // Throws if the lazy value is null, naming it gson in the message.
            Intrinsics.checkNotNullExpressionValue(value, "gson");
            return value;
        } else if (i == 1) {
            GsonBuilder builder = new GsonBuilder();
            // Boolean.TYPE is the primitive boolean class, so this adapter applies to boolean
            // fields and not to boxed Boolean ones.
            builder.registerTypeAdapter(Boolean.TYPE, new MyGsonFactory.BooleanTypeAdapter());
            Class<AllServers2> cls = AllServers2.class;
            ConstructorMarker companion2 = MyGsonFactory.companion;
            Lazy lazyGson = MyGsonFactory.lazyGsonPrimary;
            // The AllServers2 and OkUniversalAd adapters both get the primary Gson from the same
            // Lazy, not the builder being configured here, so that Gson does not carry these
            // registrations.
            Gson primaryGson = (Gson) lazyGson.getValue();
            builder.registerTypeAdapter(cls, new MyGsonFactory.AllServersTypeAdapter(primaryGson));
            Class<OkUniversalAd> cls2 = OkUniversalAd.class;
            Gson primaryGson2 = (Gson) lazyGson.getValue();
            builder.registerTypeAdapter(cls2, new MyGsonFactory.UniversalHarbourAdTypeAdapter(primaryGson2));
            return builder.create();
        } else if (i == 2) {
            return new Gson();
        } else {
            // Any mode other than 0, 1 or 2 throws NullPointerException.
            throw null;
        }
    }
}

package app.request;

import android.content.Context;
import app.icon.AppIconRequestManager;
import app.request.spec.Key;
import app.request.spec.Options;
import app.request.spec.loader.Factory;

public final class LoaderFactory implements Factory {

    @Override
    public View2 create(Config config, Key key, Options options, Context context) {
        // Every call returns a fresh AppIconRequestManager, passing all four arguments through
        // unchanged.
        return new AppIconRequestManager(config, key, options, context);
    }
}

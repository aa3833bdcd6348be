/*
 * Glide creates this object once with a Context and then asks it, during initialization, for
 * options, components, manifest parsing and excluded modules. Most answers are delegated to the
 * single MyGlideModule instance held for the object's lifetime.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.miderex.vpnmaster.datasource.img.MyGlideModule;

import java.util.Collections;
import java.util.Set;

import app.request.LoaderFactory;

/**
 * What Glide's annotation processor generates for the app's module (no annotation processing runs
 * in this build): Glide looks this class up by name, applies MyGlideModule and the OkHttp library
 * module, and makes its request managers with LoaderFactory.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyGlideModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Registrations run in sequence, so MyGlideModule, which registers second, can replace or
        // add to what the OkHttp module set up.
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // MyGlideModule's answer decides whether Glide also loads modules declared in the
        // manifest.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // Exclusion only filters modules found through manifest parsing, and the empty set keeps
        // all of them.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new LoaderFactory();
    }
}

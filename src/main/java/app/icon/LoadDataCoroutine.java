package app.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.miderex.vpnmaster.R;

import d2.o;
import d2.v.a.p;
import d2.v.b.j;

import e2.a.k0;

import app.vpn.BaseApp;
import app.ads.CoroutineUtils;

/**
 * Suspending body of the icon load; g and c each build a fresh copy bound to the given scope, and
 * k does the work.
 */
@d2.s.r.a.e(c = "com.miderex.vpnmaster.datasource.img.AppIconDataFetcher$loadData$2", f = "AppIconDataFetcher.kt", l = {}, m = "invokeSuspend")
public final class LoadDataCoroutine extends d2.s.r.a.h implements p {
    public k0 scope;
    public final AppIconDataFetcher fetcher;
    public final z1.b.a.w.v.d callback;

    @Override
    public final Object g(Object receiver, Object completion) {
        d2.s.g continuation = (d2.s.g) completion;
        j.e(continuation, "completion");
        LoadDataCoroutine coroutine = new LoadDataCoroutine(fetcher, callback, continuation);
        coroutine.scope = (k0) receiver;
        o unit = o.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        // If the resumed result holds a failure, it is thrown here and no callback is made.
        CoroutineUtils.throwOnFailure(result);
        try {
            System.currentTimeMillis();
            // Reserved ids use bundled drawables instead of an installed package's icon
            Integer id = this.fetcher.appInfo.getId();
            Object icon = null;
            // Ids are re-read at each check; a null id never matches, so it falls through to the
            // installed-package lookup.
            if (id == null || id.intValue() != -2020) {
                Integer id1 = this.fetcher.appInfo.getId();
                if (id1 == null || id1.intValue() != -2021) {
                    Integer id2 = this.fetcher.appInfo.getId();
                    if (id2 == null || id2.intValue() != -2022) {
                        Object drawable;
                        try {
                            PackageManager packageManager = BaseApp.getPackageManager();
                            if (packageManager != null) {
                                String packageName = this.fetcher.appInfo.getPackageName();
                                // A null package name throws here; the catch below turns it into a
                                // failure, so the callback gets null rather than an error.
                                j.c(packageName);
                                Integer iconRes = this.fetcher.appInfo.getIcon();
                                drawable = packageManager.getDrawable(packageName, iconRes != null ? iconRes.intValue() : 0,
                                        null);
                            } else {
                                drawable = null;
                            }
                            // A drawable that is not a BitmapDrawable skips the redraw and is
                            // handed on at its original size.
                            Drawable bitmapDrawable = (BitmapDrawable) (!(drawable instanceof BitmapDrawable) ? null
                                    : drawable);
                            if (bitmapDrawable != null) {
                                System.currentTimeMillis();
                                // Redraw the icon at the requested size
                                AppIconDataFetcher source = this.fetcher;
                                // Width and height must be positive or createBitmap throws, which
                                // the catch below also absorbs.
                                Bitmap bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                // Bounds must cover the whole canvas, or the icon is drawn at its
                                // intrinsic size instead of stretched to fill it.
                                bitmapDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                bitmapDrawable.draw(canvas);
                                j.d(bitmap, "bmp");
                                Context context = BaseApp.context;
                                j.c(context);
                                Resources resources = context.getResources();
                                BitmapDrawable scaledDrawable = new BitmapDrawable(resources, bitmap);
                                j.a(this.fetcher.appInfo.getPackageName(), "com.MobileTicket");
                                drawable = scaledDrawable;
                            }
                        } catch (Throwable error) {
                            drawable = CoroutineUtils.createFailure(error);
                        }
                        // Anything of type d2.h is left out here, so icon stays null.
                        if (!(drawable instanceof d2.h)) {
                            icon = drawable;
                        }
                        icon = (Drawable) icon;
                    } else {
                        // Reserved ids read a bundled drawable; with no context set, icon stays
                        // null.
                        Context context = BaseApp.context;
                        if (context != null) {
                            icon = context.getDrawable(R.drawable.ic_app_vpn_default);
                        }
                    }
                } else {
                    Context context = BaseApp.context;
                    if (context != null) {
                        icon = context.getDrawable(R.drawable.ic_app_oneclick_default);
                    }
                }
            } else {
                Context context = BaseApp.context;
                if (context != null) {
                    icon = context.getDrawable(R.drawable.ic_app_fingerbest_default);
                }
            }
            // The result, null included, goes to callback.d; an Exception thrown by the steps
            // above goes to callback.c instead.
            callback.d(icon);
        } catch (Exception error) {
            callback.c(error);
        }
        return o.a;
    }

    public LoadDataCoroutine(AppIconDataFetcher fetcher, z1.b.a.w.v.d callback, d2.s.g completion) {
        super(2, completion);
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public final d2.s.g<o> c(Object receiver, d2.s.g<?> completion) {
        j.e(completion, "completion");
        LoadDataCoroutine coroutine = new LoadDataCoroutine(fetcher, callback, completion);
        coroutine.scope = (k0) receiver;
        return (d2.s.g<o>) (d2.s.g) coroutine;
    }
}

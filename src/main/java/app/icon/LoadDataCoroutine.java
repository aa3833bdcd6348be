/*
 * Coroutine body that AppIconDataFetcher.loadData launches to produce an app icon and report it to
 * Glide's DataCallback. Three reserved ids are answered from bundled drawables. Every other
 * AppInfo has its icon read through PackageManager and, when that icon is a BitmapDrawable,
 * redrawn into a bitmap of the fetcher's width and height. create and invoke each build a fresh
 * instance tied to the same fetcher and callback, and the body runs once without suspending.
 */
package app.icon;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.miderex.vpnmaster.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.vpn.BaseApp;
import app.ads.CoroutineUtils;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.miderex.vpnmaster.datasource.img.AppIconDataFetcher$loadData$2", f = "AppIconDataFetcher.kt", l = {}, m = "invokeSuspend")
public final class LoadDataCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    // Receiver scope set by create and invoke.
    public CoroutineScope scope;
    public final AppIconDataFetcher fetcher;
    public final com.bumptech.glide.load.data.DataFetcher.DataCallback callback;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) completion;
        Intrinsics.checkNotNullParameter(continuation, "completion");
        LoadDataCoroutine coroutine = new LoadDataCoroutine(fetcher, callback, continuation);
        coroutine.scope = (CoroutineScope) receiver;
        Unit unit = Unit.INSTANCE;
        // Runs the body straight away with Unit as its resume value. Whatever the body returns is
        // dropped, and Unit is returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineUtils.throwOnFailure(result);
        try {
            System.currentTimeMillis();
            // Reserved ids use bundled drawables instead of an installed package's icon
            Integer id = this.fetcher.appInfo.getId();
            Object icon = null;
            // -2020 selects ic_app_fingerbest_default, -2021 selects ic_app_oneclick_default and
            // -2022 selects ic_app_vpn_default. A null or any other id takes the package path
            // below.
            if (id == null || id.intValue() != -2020) {
                Integer id1 = this.fetcher.appInfo.getId();
                if (id1 == null || id1.intValue() != -2021) {
                    Integer id2 = this.fetcher.appInfo.getId();
                    if (id2 == null || id2.intValue() != -2022) {
                        Object drawable;
                        try {
                            PackageManager packageManager = BaseApp.Companion.getPackageManager();
                            if (packageManager != null) {
                                String packageName = this.fetcher.appInfo.getPackageName();
                                // A null package name fails here and lands in the catch below,
                                // giving a null icon.
                                Intrinsics.checkNotNull(packageName);
                                Integer iconRes = this.fetcher.appInfo.getIcon();
                                // A null icon id is passed as resource id 0.
                                drawable = packageManager.getDrawable(packageName, iconRes != null ? iconRes.intValue() : 0,
                                        null);
                            } else {
                                drawable = null;
                            }
                            // Drawables that are not a BitmapDrawable skip the redraw and are
                            // handed on as PackageManager returned them.
                            Drawable bitmapDrawable = (BitmapDrawable) (!(drawable instanceof BitmapDrawable) ? null
                                    : drawable);
                            if (bitmapDrawable != null) {
                                System.currentTimeMillis();
                                // Redraw the icon at the requested size
                                AppIconDataFetcher source = this.fetcher;
                                // A width or height of 0 or less makes createBitmap throw, and the
                                // catch below turns that into a null icon.
                                Bitmap bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                // Bounds covering the whole canvas stretch the icon to fit, so a
                                // 192-pixel icon on a 144-pixel canvas is drawn at three quarters
                                // of its size.
                                bitmapDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                                bitmapDrawable.draw(canvas);
                                Intrinsics.checkNotNullExpressionValue(bitmap, "bmp");
                                Context context = BaseApp.context;
                                Intrinsics.checkNotNull(context);
                                Resources resources = context.getResources();
                                // Wrapping the bitmap with the app's Resources gives the drawable
                                // the display density.
                                BitmapDrawable scaledDrawable = new BitmapDrawable(resources, bitmap);
                                Intrinsics.areEqual(this.fetcher.appInfo.getPackageName(), "com.MobileTicket");
                                drawable = scaledDrawable;
                            }
                        } catch (Throwable error) {
                            // Any Throwable in the package path, including errors from
                            // PackageManager, is caught here instead of reaching onLoadFailed.
                            drawable = CoroutineUtils.createFailure(error);
                        }
                        // A failure value is never passed on, so after an error icon stays null.
                        if (!(drawable instanceof kotlin.Result.Failure)) {
                            icon = drawable;
                        }
                        icon = (Drawable) icon;
                    } else {
                        Context context = BaseApp.context;
                        // Without a context, the reserved-id icon stays null.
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
            // icon may be null here: a missing PackageManager, an icon that is not found, a
            // missing context or a caught error all end here with null.
            callback.onDataReady(icon);
        } catch (Exception error) {
            // Reached for exceptions outside the package path, such as a missing bundled drawable
            // or an exception thrown by onDataReady itself.
            callback.onLoadFailed(error);
        }
        return Unit.INSTANCE;
    }

    public LoadDataCoroutine(AppIconDataFetcher fetcher, com.bumptech.glide.load.data.DataFetcher.DataCallback callback, kotlin.coroutines.Continuation completion) {
        // 2 is the parameter count for the lambda's receiver and completion; loadData passes a
        // null completion.
        super(2, completion);
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object receiver, kotlin.coroutines.Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        LoadDataCoroutine coroutine = new LoadDataCoroutine(fetcher, callback, completion);
        coroutine.scope = (CoroutineScope) receiver;
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) coroutine;
    }
}

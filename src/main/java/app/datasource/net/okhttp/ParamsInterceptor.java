/*
 * Gathers a fixed map of app and device parameters when constructed. For requests to the app's own
 * hosts, it appends a "pub" query parameter that CommonParamsCoroutine computes. Construction also
 * launches ParamsSubscriptionCoroutine on the main dispatcher. That coroutine receives this
 * interceptor and can therefore reach params, cache and active. intercept blocks the calling
 * OkHttp thread until the "pub" value is ready.
 */
package app.datasource.net.okhttp;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.net.BaseUrl;
import app.vpn.BaseApp;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import kotlin.collections.MapsKt;

public final class ParamsInterceptor implements Interceptor {
  /**
   * Holds twelve entries after construction, so the isEmpty check in intercept passes unless the
   * map is cleared through this public field.
   */
  public final HashMap<String, Object> params;
  public String cache;
  public final AtomicBoolean active;

  public ParamsInterceptor() {
    Pair[] pairs = new Pair[12];
    pairs[0] = new Pair<>("u", ClientInfo.instance.getUid());
    pairs[1] = new Pair<>("v", 7512);
    Context context = BaseApp.context;
    Context applicationContext;
    String packageName;
    // A null at any step falls back to a placeholder, so the constructor does not throw when
    // BaseApp.context is not yet set.
    if (context == null || (applicationContext = context.getApplicationContext()) == null
        || (packageName = applicationContext.getPackageName()) == null) {
      packageName = "unknown package";
    }
    pairs[2] = new Pair<>("p", packageName);
    ServerPrefs prefs = ServerPrefs.INSTANCE;
    pairs[3] = new Pair<>("s", prefs.getNetworkOperator());
    pairs[4] = new Pair<>("c", Locale.getDefault().getCountry());
    pairs[5] = new Pair<>("l", prefs.getLocale());
    pairs[6] = new Pair<>("o", Build.VERSION.SDK_INT);

    Context appContext = BaseApp.context;
    Resources resources;
    DisplayMetrics displayMetrics;
    Integer width;
    // The same null-safe chain is repeated for width, height and density. Each value becomes null
    // when the context, resources or metrics are missing.
    if (appContext != null && (resources = appContext.getResources()) != null
        && (displayMetrics = resources.getDisplayMetrics()) != null) {
      width = displayMetrics.widthPixels;
    } else {
      width = null;
    }
    Integer height;
    if (appContext != null && (resources = appContext.getResources()) != null
        && (displayMetrics = resources.getDisplayMetrics()) != null) {
      height = displayMetrics.heightPixels;
    } else {
      height = null;
    }
    Integer density;
    if (appContext != null && (resources = appContext.getResources()) != null
        && (displayMetrics = resources.getDisplayMetrics()) != null) {
      density = displayMetrics.densityDpi;
    } else {
      density = null;
    }
    // For example, 1080 by 2340 at 440 dpi gives "1080-2340-440". Without a context, string
    // concatenation gives "null-null-null".
    pairs[7] = new Pair<>("d", width + "-" + height + "-" + density);
    pairs[8] = new Pair<>("b", Build.BRAND);
    pairs[9] = new Pair<>("m", Build.MODEL);
    pairs[10] = new Pair<>("n", 100);
    String channel = prefs.getChannel();
    // A missing channel is sent as an empty string rather than null.
    pairs[11] = new Pair<>("f", channel == null ? "" : channel);
    params = MapsKt.hashMapOf(pairs);
    cache = "";
    active = new AtomicBoolean(true);
    // The launch does not wait, so the constructor returns before the coroutine runs.
    CoroutineUtils.launch(GlobalScope.INSTANCE, MainDispatcherLoader.dispatcher, null,
        new ParamsSubscriptionCoroutine(this, null), 2, null);
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
    // The request is kept in a Ref so that CommonParamsCoroutine can read the same request.
    Ref.ObjectRef<Request> ref = new Ref.ObjectRef<>();
    ref.element = chain.request();

    if (!params.isEmpty()) {
      // Only requests to the app's own hosts get the "pub" parameter, and not the dist path.
      if (((!Intrinsics.areEqual(Uri.parse(BaseUrl.get()).getHost(), ref.element.url().host()))
        && (!Intrinsics.areEqual(Uri.parse(BaseUrl.log()).getHost(), ref.element.url().host()))
        && (!Intrinsics.areEqual(Uri.parse(BaseUrl.feedback()).getHost(), ref.element.url().host()))
        && (!Intrinsics.areEqual("api-one.example", ref.element.url().host()))
        && (!Intrinsics.areEqual("api-two.example", ref.element.url().host()))
        && (!Intrinsics.areEqual("api-three.example", ref.element.url().host())))
            || kotlin.text.StringsKt.contains(ref.element.url().encodedPath(), "/pa/v3/dist", false)) {
        return chain.proceed(ref.element);
      }

      HttpUrl.Builder builder = ref.element.url().newBuilder();
      builder.scheme(ref.element.url().scheme());
      builder.host(ref.element.url().host());
      // runBlocking holds this OkHttp worker thread until the coroutine returns. A null or empty
      // result leaves the URL without "pub".
      String pub = (String) CoroutineUtils.runBlocking(null, new CommonParamsCoroutine(this, ref, null), 1, null);

      if (!TextUtils.isEmpty(pub)) {
        builder.addQueryParameter("pub", pub);
      }

      Request req = ref.element;
      Request.Builder newRequest = req.newBuilder();
      // The original method and body are carried over, so a POST keeps its payload.
      newRequest.method(req.method(), req.body());
      newRequest.url(builder.build());
      return chain.proceed(newRequest.build());
    }
    return chain.proceed(ref.element);
  }
}

/*
 * Holds the public parameter map and appends its encoded form to requests for selected hosts. The
 * constructor fills the map with values it can get at once, such as package name, network
 * operator, locale, SDK level, screen metrics, brand, model and defaults. It then marks the map
 * dirty and launches PublicParamInitializer for the rest. Collectors and listeners later update
 * single keys and set the flag. intercept adds the encoded string as the "pub" query parameter for
 * hosts listed in the config and passes every other request through unchanged.
 */
package app.crypto.interceptor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.network.NetworkEnvironment;
import app.network.OperatorCache;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Request;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.CoroutineUtils;

public final class PublicParamInterceptor implements Interceptor {
  /**
   * Keys are single letters; values are Strings or Integers, and the encoder writes Integers
   * without quotes.
   */
  public final HashMap<String, Object> params;
  /**
   * Cache of the last encoded string; empty until the first encode.
   */
  public String encodedParams = "";
  /**
   * Starts true so the first encode builds the string; each changed parameter sets it again.
   */
  public final AtomicBoolean dirty;

  public PublicParamInterceptor() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("u", "");
    hashMap.put("v", 0);
    NetworkEnvironment networkEnvironment = NetworkEnvironment.instance;
    hashMap.put("p", NetworkEnvironment.getContext().getPackageName());
    // The operator is looked up once per process and shared with later instances through
    // OperatorCache.
    if (OperatorCache.operator == null) {
      Object systemService = NetworkEnvironment.getContext().getSystemService("phone");
      TelephonyManager telephonyManager;
      if (!(systemService instanceof TelephonyManager)) telephonyManager = null;
      else telephonyManager = (TelephonyManager) systemService;
      OperatorCache.operator = telephonyManager == null ? null : telephonyManager.getNetworkOperator();
    }
    String str = OperatorCache.operator;
    // A missing TelephonyManager or operator falls back to the fixed default, which is cached as
    // well.
    if (str == null) str = "100000";
    OperatorCache.operator = str;
    hashMap.put("s", str);
    Locale locale = Locale.getDefault();
    Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
    String country = locale.getCountry();
    hashMap.put("c", country);
    hashMap.put("l", Locale.getDefault().toString());
    hashMap.put("o", Build.VERSION.SDK_INT);
    Context context = NetworkEnvironment.getContext();
    Resources resources = context.getResources();
    DisplayMetrics displayMetrics;
    Integer width;
    if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null) {
      width = displayMetrics.widthPixels;
    } else {
      width = null;
    }
    Resources resources2 = context.getResources();
    DisplayMetrics displayMetrics2;
    Integer height;
    if (resources2 != null && (displayMetrics2 = resources2.getDisplayMetrics()) != null) {
      height = displayMetrics2.heightPixels;
    } else {
      height = null;
    }
    Resources resources3 = context.getResources();
    DisplayMetrics displayMetrics3;
    Integer density;
    if (resources3 != null && (displayMetrics3 = resources3.getDisplayMetrics()) != null) {
      density = displayMetrics3.densityDpi;
    } else {
      density = null;
    }
    // Each metric becomes "null" when resources or display metrics are missing; 1080, 2340 and 440
    // give "1080-2340-440".
    hashMap.put("d", width + "-" + height + "-" + density);
    hashMap.put("b", Build.BRAND);
    hashMap.put("m", Build.MODEL);
    hashMap.put("n", 100);
    hashMap.put("f", "");
    this.params = hashMap;
    this.dirty = new AtomicBoolean(true);
    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
    // The remaining setup runs on the main dispatcher without waiting, so early requests can carry
    // the constructor's defaults for "u", "v" and "f".
    CoroutineUtils.launch$default(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new PublicParamInitializer(this, null), 2, null);
  }

  // Adds the encoded public parameters to requests for the configured hosts
  @Override public Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
    Intrinsics.checkNotNullParameter(chain, "chain");
    Request request = chain.request();
    if (this.params.isEmpty()) return chain.proceed(request);
    NetworkEnvironment networkEnvironment = NetworkEnvironment.instance;
    List<String> pubParamHosts = NetworkEnvironment.getConfig().getPubParamHosts();
    boolean matched = false;
    if (!(pubParamHosts instanceof Collection) || !pubParamHosts.isEmpty()) {
      Iterator<String> it = pubParamHosts.iterator();
      while (it.hasNext()) {
        // Exact host match only; a subdomain of a listed host does not count.
        if (Intrinsics.areEqual(request.url().host(), it.next())) {
          matched = true;
          break;
        }
      }
    }
    if (!matched) return chain.proceed(request);
    HttpUrl.Builder httpBuilder = request.url().newBuilder();
    httpBuilder.scheme(request.url().scheme());
    httpBuilder.host(request.url().host());
    // Blocks the calling thread until CommonParamsCoroutine returns its string; an empty result
    // adds no parameter.
    String str = (String) CoroutineUtils.runBlocking$default(null, new CommonParamsCoroutine(this, null), 1, null);
    if (!TextUtils.isEmpty(str)) {
      httpBuilder.addQueryParameter("pub", str);
    }
    Request.Builder builder = request.newBuilder();
    builder.method(request.method(), request.body());
    builder.url(httpBuilder.build());
    return chain.proceed(builder.build());
  }
}

/*
 * Builds and caches the single OkHttpClient used for the app's API calls, and exposes a ParamsApi
 * that is looked up only on first use. getClient chains DNS recording, base-URL rewriting, shared
 * query parameters, a fixed desktop-browser User-Agent, encrypted-response handling and a silent
 * logger, and sends every socket through ProtectedSocketFactory. The client and the Retrofit
 * instance sit in static fields that RetrofitInstanceJob also uses: it builds Retrofit on top of
 * getClient.
 */
package app.datasource.net.okhttp;

import javax.net.ssl.SSLSocketFactory;

import app.ads.CoroutineUtils;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.BaseUrl;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public final class ApiClient {

  /**
   * Singletons is not queried until apiLazy is first read; ApiServiceLambda performs that lookup.
   */
  public static final Lazy<ParamsApi> apiLazy = CoroutineUtils.lazy(ApiServiceLambda.instance);

  public static OkHttpClient okHttpClient;
  /**
   * Only RetrofitInstanceJob assigns this field, and it does so inside a lock on Retrofit.class.
   */
  public static Retrofit retrofit;


  public final OkHttpClient getClient() {
    OkHttpClient client = okHttpClient;
    if (client != null) {
      return client;
    }

    ParamsInterceptor commonParametersInterceptor = new ParamsInterceptor();
    SilentLogger silentLogger = new SilentLogger();
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(silentLogger);
    Headers uaHeader = Headers.Companion.of(
      "User-Agent",
      "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_6) AppleWebKit/537.36 (KHTML, like Gecko) "
          + "Chrome/78.0.3904.87 Safari/537.36"
    );

    // With level NONE and a SilentLogger that drops every message, no request or response is
    // logged.
    HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.NONE;
    loggingInterceptor.setLevel(level);
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    BypassDns bypassDns = new BypassDns();
    clientBuilder.dns(bypassDns);
    String baseUrl = FirebaseRepository.getInstance().getBaseUrl();
    String cachedBaseUrl = BaseUrl.cachedBaseUrl;
    String url;
    // Reuse the cached URL while it still starts with the configured one
    if (cachedBaseUrl != null && kotlin.text.StringsKt.startsWith(cachedBaseUrl, baseUrl, false)) {
      url = BaseUrl.cachedBaseUrl;
    } else {
      StringBuilder baseUrlBuilder = new StringBuilder(baseUrl);
      if (!kotlin.text.StringsKt.endsWith(baseUrlBuilder, "/", false)) {
        baseUrlBuilder.append("/");
      }
      url = baseUrlBuilder.toString();
      BaseUrl.cachedBaseUrl = url;
    }
    // OkHttp runs application interceptors in the order they are added, so the base URL is
    // rewritten before ParamsInterceptor checks the host. The logger is a network interceptor, so
    // it sees the final request.
    clientBuilder.addInterceptor(new BaseUrlInterceptor(url));
    clientBuilder.addInterceptor(commonParametersInterceptor);
    clientBuilder.addInterceptor(new HeadersInterceptor(uaHeader));
    clientBuilder.addInterceptor(new EncryptedResponseInterceptor());
    clientBuilder.addNetworkInterceptor(loggingInterceptor);
    ProtectedSocketFactory socketFactory = ProtectedSocketFactory.getInstance();
    // OkHttp's builder does not accept an SSLSocketFactory here, because TLS is layered
    // separately, so a plain-socket factory is required.
    if (((Object) socketFactory) instanceof SSLSocketFactory) {
      throw new IllegalArgumentException("socketFactory instanceof SSLSocketFactory");
    }
    clientBuilder.socketFactory(socketFactory);
    OkHttpClient buildClient = clientBuilder.build();
    // Later calls return this instance instead of building a new client.
    okHttpClient = buildClient;
    return buildClient;
  }

  public static final ApiClient instance = new ApiClient();

  /** The shared client, built on first use. */
  public static OkHttpClient okHttpClient() {
    return instance.getClient();
  }
}

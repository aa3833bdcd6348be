/*
 * Coroutine body that builds the shared Retrofit instance once and returns it. It uses
 * ApiClient.getClient as the call factory, the Gson from ServerPrefs for conversion, and a base
 * URL from FirebaseRepository normalised by the same cache rule as ApiClient. The result is stored
 * in ApiClient.retrofit, so every caller after the first receives the same object.
 */
package app.datasource.net.okhttp;

import com.google.gson.Gson;

import java.util.Objects;

import app.ads.CoroutineUtils;
import app.datasource.ServerPrefs;
import app.datasource.firebase.FirebaseRepository;
import app.datasource.net.BaseUrl;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@DebugMetadata(
    c = "com.miderex.vpnmaster.datasource.net.okhttp.Retrofit$instanceAsync$1",
    f = "Retrofit.kt",
    l = {},
    m = "invokeSuspend")
public final class RetrofitInstanceJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope scope;

  public RetrofitInstanceJob(Continuation completion) {
    super(2, completion);
  }

  @Override
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    RetrofitInstanceJob retrofitInstanceJob =
      new RetrofitInstanceJob(completion);
    retrofitInstanceJob.scope = (CoroutineScope) value;
    return (Continuation<Unit>) (Continuation) retrofitInstanceJob;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    RetrofitInstanceJob retrofitInstanceJob = new RetrofitInstanceJob((Continuation) completion);
    retrofitInstanceJob.scope = (CoroutineScope) value;
    // Unlike the other jobs, invoke returns the body's result, so the caller receives the Retrofit
    // instance.
    return retrofitInstanceJob.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineUtils.throwOnFailure(value);
    ApiClient client = ApiClient.instance;
    // The second check inside the lock stops two concurrent first calls from both building
    // Retrofit.
    if (ApiClient.retrofit == null) {
      synchronized (Retrofit.class) {
        if (ApiClient.retrofit == null) {
          Retrofit.Builder builder = new Retrofit.Builder();
          // getClient builds the OkHttpClient if needed, so Retrofit and direct users share one
          // client.
          builder.callFactory(client.getClient());
          Gson gson = ServerPrefs.INSTANCE.getGson();
          // A missing Gson fails here with the message "gson == null", before any builder state is
          // used.
          Objects.requireNonNull(gson, "gson == null");
          GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
          builder.addConverterFactory(converterFactory);

          String baseUrl = FirebaseRepository.getInstance().getBaseUrl();
          String cachedBaseUrl = BaseUrl.cachedBaseUrl;
          String url;
          // Reuse the cached URL while it still starts with the configured one
          if (cachedBaseUrl != null && kotlin.text.StringsKt.startsWith(cachedBaseUrl, baseUrl, false)) {
            url = BaseUrl.cachedBaseUrl;
          } else {
            // ApiClient and this code write BaseUrl.cachedBaseUrl with the same rule, so whichever
            // runs second reuses the first one's value while it still matches.
            StringBuilder baseUrlBuilder = new StringBuilder(baseUrl);
            if (!kotlin.text.StringsKt.endsWith(baseUrlBuilder, "/", false)) {
              baseUrlBuilder.append("/");
            }
            url = baseUrlBuilder.toString();
            BaseUrl.cachedBaseUrl = url;
          }

          // Retrofit.Builder.baseUrl throws IllegalArgumentException for a URL without a trailing
          // slash. The steps above ensure the slash is present.
          builder.baseUrl(url);
          ApiClient.retrofit = builder.build();
        }
      }
    }
    // After the first build, later calls skip the lock and return this same instance.
    return ApiClient.retrofit;
  }
}

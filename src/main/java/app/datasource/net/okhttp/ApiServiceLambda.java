/*
 * Zero-argument function that apiLazy in ApiClient runs once to fetch the ParamsApi instance from
 * Singletons.
 */
package app.datasource.net.okhttp;

import app.datasource.Singletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceLambda extends Lambda implements Function0 {
  public static final ApiServiceLambda instance = new ApiServiceLambda();

  @Override
  public Object invoke() {
    return (ParamsApi) Singletons.get(ParamsApi.class);
  }

  public ApiServiceLambda() {
    super(0);
  }
}

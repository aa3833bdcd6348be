package app.datasource.net.okhttp;

import okhttp3.logging.HttpLoggingInterceptor;

/** Logger that drops every message. */
public final class SilentLogger implements HttpLoggingInterceptor.Logger {

  /**
   * The logging interceptor in ApiClient also runs at level NONE.
   */
  @Override
  public void log(String message) {
  }
}

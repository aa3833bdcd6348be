/*
 * Retrofit service with one suspending GET whose full URL is supplied on each call. It returns the
 * raw response body wrapped in a Retrofit Response.
 */
package app.datasource.net.okhttp;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ParamsApi {

    @GET
    Object fetchParams(@Url String url, kotlin.coroutines.Continuation<? super Response<ResponseBody>> completion);

}

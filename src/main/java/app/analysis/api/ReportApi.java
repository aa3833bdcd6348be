/*
 * Retrofit GET with a per-call address, sending t and block as query parameters, returning the raw
 * Response.
 */
package app.analysis.api;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ReportApi {
    @GET
    Object reportTraffic(@Url String url, @Query("t") long time, @Query("block") String block, Continuation<? super Response<Unit>> continuation);
}

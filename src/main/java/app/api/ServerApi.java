/*
 * Retrofit suspend endpoints that return the server list wrapped in a Response, so callers can
 * check the HTTP status before reading the body.
 */
package app.api;

import com.miderex.vpnmaster.location.model.AllServers2;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ServerApi {
    @GET("papp/pa/v3/dist")
    Object fetchServers(@Query("p") String region, Continuation<? super Response<AllServers2>> continuation);

    /**
     * No path is fixed here: the caller supplies the whole URL, query included.
     */
    @GET
    Object fetchServersByUrl(@Url String urlWithParams, Continuation<? super Response<AllServers2>> continuation);
}

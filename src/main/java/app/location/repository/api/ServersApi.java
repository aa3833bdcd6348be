package app.location.repository.api;

import com.miderex.vpnmaster.location.model.AllServers2;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ServersApi {
    /**
     * Path on the base URL. The query string is passed as p.
     */
    @GET("papp/pa/v3/dist")
    Object fetchServers(@Query("p") String query, Continuation<? super AllServers2> continuation);

    /**
     * Takes the full address from the caller on every call.
     */
    @GET
    Object fetchServersByUrl(@Url String url, Continuation<? super AllServers2> continuation);
}

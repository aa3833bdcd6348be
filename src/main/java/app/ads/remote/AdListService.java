/*
 * Retrofit service for a suspending GET of the ad list, passing uid as a query parameter and
 * returning a HarbourAdEntity.
 */
package app.ads.remote;

import com.miderex.vpnmaster.datasource.db.entity.HarbourAdEntity;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AdListService {
    @GET("v2/ad/list")
    Object fetchAdList(@Query("uid") Integer uid, Continuation<? super HarbourAdEntity> completion);
}

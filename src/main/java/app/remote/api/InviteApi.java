/*
 * A Retrofit declaration that fetches invitation info with GET /promo/invite, passing the market
 * in query parameter m. It returns the whole Response so callers can read both the status and the
 * body.
 */
package app.remote.api;

import com.miderex.vpnmaster.slider.model.InvitationInfo;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InviteApi {

    @GET("/promo/invite")
    Object fetchInvitation(
            @Query("m") String market,
            Continuation<? super Response<InvitationInfo>> continuation);
}

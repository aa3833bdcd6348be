/*
 * Retrofit suspend endpoint that fetches upgrade details, decoded straight into UpgradeInfo.
 */
package app.api;

import com.miderex.vpnmaster.home.model.UpgradeInfo;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface UpgradeApi {
    @GET("/package/update")
    Object getUpgradeInfo(Continuation<? super UpgradeInfo> continuation);
}

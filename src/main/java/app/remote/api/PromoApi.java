/*
 * Retrofit calls for promo codes. verifyPromo sends market m, code c and purchaseToken to
 * /promo/verify and yields a RewardedResult. fetchRewards reads the market's reward records from
 * /promo/rewards. Both are suspend-style and take a Continuation.
 */
package app.remote.api;

import com.miderex.vpnmaster.activities.model.RewardedRecord;
import com.miderex.vpnmaster.activities.model.RewardedResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PromoApi {
    @GET("/promo/verify")
    Object verifyPromo(
            @Query("m") String market,
            @Query("c") String code,
            @Query("purchaseToken") String purchaseToken,
            Continuation<? super RewardedResult> continuation);

    @GET("/promo/rewards")
    Object fetchRewards(
            @Query("m") String market,
            Continuation<? super RewardedRecord> continuation);
}

package pay.order.api;

import com.miderex.vpnmaster.pay.mode.OrderInfo;
import com.miderex.vpnmaster.pay.mode.VipInfo;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * Continuation parameters make both calls Kotlin suspend functions; the paths are on the
     * Retrofit base URL.
     */
    @POST("v1/order/create")
    Object verifyPurchaseOrder(@Body RequestBody body, Continuation<? super OrderInfo> continuation);


    /**
     * purchaseToken is sent in the query string.
     */
    @GET("v1/order/get")
    Object fetchVipInfo(@Query("purchaseToken")String purchaseToken, Continuation<? super VipInfo> continuation);
}

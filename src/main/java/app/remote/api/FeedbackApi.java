/*
 * Retrofit declarations for sending feedback, written as suspend-style methods that take a Kotlin
 * Continuation. Both POST to a URL given on each call. One sends the email and suggestion as form
 * fields; the other sends a multipart body whose email and suggestion parts the caller builds.
 */
package app.remote.api;

import com.miderex.vpnmaster.slider.model.FeedbackFileResponse;
import com.miderex.vpnmaster.slider.model.FeedbackTextResponse;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface FeedbackApi {

    @POST
    @FormUrlEncoded
    Object submitFeedbackText(
            @Url String url,
            @Field("email") String email,
            @Field("suggestion") String suggestion,
            Continuation<? super FeedbackTextResponse> continuation);

    @POST
    @Multipart
    Object submitFeedbackFile(
            @Url String url,
            @Part MultipartBody.Part email,
            @Part MultipartBody.Part suggestion,
            Continuation<? super FeedbackFileResponse> continuation);
}

/*
 * Holds the feedback screen's state: the FeedbackData being filled in, a one-slot channel for a
 * picked image URI, LiveData for the text response, and a submit flag. The submit flag is the
 * logical AND of isEnabled and isChecked. It is recomputed whenever either setter runs. Both
 * setters use setValue, so they must be called on the main thread.
 */
package app.slider;

import android.app.Application;
import android.net.Uri;

import com.miderex.vpnmaster.slider.model.FeedbackData;
import com.miderex.vpnmaster.slider.model.FeedbackTextResponse;

import app.ads.CoroutineUtils;
import app.datasource.AndroidResourceRepository;

public final class FeedbackViewModel extends androidx.lifecycle.AndroidViewModel {
    public final AndroidResourceRepository androidResourceRepository;
    public final FeedbackData feedbackData;
    public final FeedbackRepository feedbackRepository;
    public final androidx.lifecycle.MutableLiveData<FeedbackTextResponse> feedbackTextResponse;
    public final kotlinx.coroutines.channels.Channel<Uri> imageUriChannel;
    /**
     * Both flags start true while submitEnabled starts false, so the button shows disabled until
     * one of the setters first runs.
     */
    public boolean isChecked;
    public boolean isEnabled;
    public final androidx.lifecycle.MutableLiveData<Boolean> submitEnabled;

    public FeedbackViewModel(Application application, FeedbackRepository feedbackRepository, AndroidResourceRepository androidResourceRepository) {
        super(application);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application1");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedbackRepository, "feedbackRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(androidResourceRepository, "androidResourceRepository");
        this.feedbackRepository = feedbackRepository;
        this.androidResourceRepository = androidResourceRepository;
        this.isEnabled = true;
        this.isChecked = true;
        this.feedbackData = new FeedbackData();
        // The first argument, 1, is the channel capacity, so at most one URI waits here for a
        // receiver.
        this.imageUriChannel = CoroutineUtils.createChannel$default(1, null, null, 6);
        this.feedbackTextResponse = new androidx.lifecycle.MutableLiveData<>();
        this.submitEnabled = new androidx.lifecycle.MutableLiveData<>(Boolean.FALSE);
    }

    public final kotlinx.coroutines.channels.Channel<Uri> getImageUris() {
        // poll removes any URI already waiting, so the caller only sees URIs sent after this call.
        // For example, a URI left over from an earlier pick is discarded.
        this.imageUriChannel.poll();
        return this.imageUriChannel;
    }

    public final void setConsent(boolean checked) {
        this.isChecked = checked;
        // With isEnabled true, setConsent(false) posts false and a later setConsent(true) posts
        // true.
        this.submitEnabled.setValue(Boolean.valueOf(this.isEnabled && this.isChecked));
    }

    public final void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        // setEnabled(false) posts false regardless of consent.
        this.submitEnabled.setValue(Boolean.valueOf(this.isEnabled && this.isChecked));
    }
}

/*
 * Copies each Uri the observed LiveData emits into the share fragment's inviteLink, overwriting
 * the previous link. A value that is not a Uri fails the cast.
 */
package app.feedback.ui;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.miderex.vpnmaster.slider.ui.fragment.ShareFragment;

/**
 * Stores the received invite link in the share page.
 */
public final class ShareUriObserver<T> implements Observer<T> {

    @Override
    public void onChanged(T t1) {
        Uri uri = (Uri)t1;
        fragment.inviteLink = uri;
    }

    public ShareUriObserver(ShareFragment fragment) {
        this.fragment = fragment;
    }

    public final ShareFragment fragment;
}

/*
 * Each emitted value is treated as a list of AppInfo and bound to the share fragment's five app
 * icon views. One ShareClickListener is built from the views, the list, the fragment and its
 * invite view model, stored on the fragment and attached to all five views. Glide then loads the
 * app at the matching index into each view. The fragment's rootView must already be set, or a
 * Kotlin uninitialized-property exception is thrown.
 */
package app.feedback.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.model.AppInfo;
import com.miderex.vpnmaster.slider.ui.fragment.ShareFragment;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.ads.CoroutineUtils;
import app.icon.AppIconRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Binds the five app icon views of the share page to the loaded apps and loads their icons.
 */
public final class ShareIconsObserver<T> implements Observer<T> {

    @Override
    public void onChanged(T t1) {
        @SuppressWarnings("unchecked")
        List<AppInfo> apps = (List<AppInfo>)t1;
        String tag = fragment.tag;
        View root = fragment.rootView;
        if (root == null) {
            Intrinsics.throwUninitializedPropertyAccessException("root");
            throw null;
        }

        ArrayList<ImageView> imageViews = CollectionsKt.arrayListOf(
                root.findViewById(R.id.iv_app1),
                root.findViewById(R.id.iv_app2),
                root.findViewById(R.id.iv_app3),
                root.findViewById(R.id.iv_app4),
                root.findViewById(R.id.iv_app5)
        );
        // A new listener replaces the stored one on every emission, so clicks always work against
        // the most recent list.
        fragment.shareListener = new ShareFragment.ShareClickListener(imageViews,
                fragment.getContext(), apps, fragment, fragment.getInviteViewModel());
        for (ImageView imageView : imageViews) {
            imageView.setOnClickListener(fragment.shareListener);
        }

        int i = 0;
        for (Object o : imageViews) {
            // The counter could only turn negative after int overflow; the Kotlin helper throws in
            // that case.
            if (i < 0) CollectionsKt.throwIndexOverflow();
            ImageView iconView = (ImageView) o;
            // getOrNull returns null past the end of the list, so with 3 apps the fourth and fifth
            // views load null, and a null list loads null into all five. Each load is cropped with
            // a 22-pixel corner radius.
            AppInfo s = apps != null ? CollectionsKt.getOrNull(apps, i) : null;
            ((AppIconRequestBuilder) Glide.with(iconView).load(s).transform(new RoundedCorners(22))).into(iconView);
            i++;
        }
    }

    public ShareIconsObserver(ShareFragment fragment) {
        this.fragment = fragment;
    }

    public final ShareFragment fragment;
}

/*
 * Chooses and fills native-ad layouts. getAdLayoutId maps a provider number and scene to a layout
 * resource, throwing for unsupported scenes and returning -1 for unknown providers.
 * bindNativeAdView then looks up the asset views inside an already inflated UnifiedNativeAdView,
 * fills and registers them from a UnifiedNativeAd, sets the media aspect ratio, attaches the ad
 * and swaps the view into parent. The provider number also changes icon loading, the advertiser
 * fallback, the star rating and the media ratio. Each asset lookup tolerates a missing id, so one
 * binder serves layouts that omit some assets.
 */
package app.ads.nativeview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.AdChoicesView;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.miderex.vpnmaster.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.ads.AdsRepository;

public abstract class NativeAdBinder {
    // Returns the layout resource id for a native ad of the given provider and scene, or -1.
    public static final int getAdLayoutId(int provider, int scene, boolean isMiddle) {
        // Provider 9 supports only scene 0 and gets native_ad_small whether or not isMiddle is
        // set; any other scene throws.
        if (provider == 9 && isMiddle) {
            if (scene != 0) {
                throw new IllegalStateException("unsupported ads provider");
            }
            return R.layout.native_ad_small;
        }
        if (provider == -1) {
            return -1;
        }
        // Reads the shared repository's lastLoadedType: 3 picks native_ad_media, and any other
        // value (2, 1 or -1, say) picks native_ad_large.
        if (provider == 16) {
            if (scene != 0) {
                throw new IllegalStateException("unsupported ads provider");
            }
            int type = AdsRepository.Companion.getInstance().lastLoadedType;
            return type != 2 && type == 3 ? R.layout.native_ad_media : R.layout.native_ad_large;
        }
        // Scene 0 gets the full layout and scene 2 the banner variant; any other scene throws
        // instead of falling back.
        if (provider == 3) {
            if (scene != 0) {
                if (scene != 2) {
                    throw new IllegalStateException("unsupported ads scene");
                }
                return R.layout.inflate_native_ad_fb_banner;
            }
            return R.layout.layout_native_ad_fb;
        }
        // Providers 2, 6 and 8 share one pair of layouts with the same scene rule as above.
        if (provider == 2 || provider == 6 || provider == 8) {
            if (scene != 0) {
                if (scene != 2) {
                    throw new IllegalStateException("unsupported ads scene");
                }
                return R.layout.inflate_native_ad_admob_banner;
            }
            return R.layout.inflate_native_ad_admob;
        }
        if (provider == 9) {
            if (scene != 0) {
                throw new IllegalStateException("unsupported ads provider");
            }
            return R.layout.native_ad_small;
        }
        // Unknown providers return -1 instead of throwing, so callers must check for it before
        // inflating.
        return -1;
    }

    /**
     * Always returns true. The adView must already be inflated from the layout getAdLayoutId
     * chose, because every asset is found by id inside it; each setXxxView call receives the
     * looked-up view even when it is null.
     */
    public static final boolean bindNativeAdView(int provider, ViewGroup parent, UnifiedNativeAdView adView, UnifiedNativeAd adNative, boolean isMiddle, View.OnAttachStateChangeListener onAttach) {
        TextView textView = adView.findViewById(R.id.ad_headline);
        if (textView != null) {
            textView.setText(adNative.getHeadline());
        }
        adView.setHeadlineView(textView);
        // The icon starts hidden and is shown and registered only when the ad has an icon with a
        // drawable.
        ImageView imageView = (ImageView) adView.findViewById(R.id.ad_app_icon);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        NativeAd.Image icon = adNative.getIcon();
        if (!(icon == null || icon.getDrawable() == null)) {
            // Providers 3, 6 and 9 load the icon through Glide with 4-pixel rounded corners; other
            // providers set the drawable directly.
            if (imageView != null && (provider == 3 || provider == 6 || provider == 9)) {
                com.bumptech.glide.RequestManager glide = Glide.with(imageView);
                NativeAd.Image icon2 = adNative.getIcon();
                Drawable drawable = icon2.getDrawable();
                glide.asDrawable().load(drawable).transform(new RoundedCorners(4)).into(imageView);
            } else if (imageView != null) {
                NativeAd.Image icon3 = adNative.getIcon();
                imageView.setImageDrawable(icon3.getDrawable());
            }
            adView.setIconView(imageView);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
        }
        TextView advertiserView = adView.findViewById(R.id.ad_advertiser);
        // With no advertiser text, providers 3, 6 and 9 show the headline in that field instead,
        // and other providers hide it.
        if (TextUtils.isEmpty(adNative.getAdvertiser())) {
            if (provider == 3 || provider == 6 || provider == 9) {
                if (advertiserView != null) {
                    advertiserView.setVisibility(View.VISIBLE);
                }
                if (advertiserView != null) {
                    advertiserView.setText(adNative.getHeadline());
                }
            } else {
                if (advertiserView != null) {
                    advertiserView.setVisibility(View.GONE);
                }
            }
        } else {
            if (advertiserView != null) {
                advertiserView.setVisibility(View.VISIBLE);
            }
            if (advertiserView != null) {
                advertiserView.setText(adNative.getAdvertiser());
            }
        }
        adView.setAdvertiserView(advertiserView);
        RatingBar ratingBar = null;
        // Provider 9 never looks up a star view, so for it setStarRatingView receives null even
        // when the ad has a rating.
        if (provider != 9) {
            ratingBar = adView.findViewById(R.id.ad_stars);
        }
        if (ratingBar != null) {
            ratingBar.setVisibility(View.GONE);
        }
        // The rating view is filled, registered and shown only when the ad has a rating; a rating
        // of 4.5 becomes setRating(4.5f).
        Number starRating = adNative.getStarRating();
        if (starRating != null) {
            float doubleValue = (float) starRating.doubleValue();
            if (ratingBar != null) {
                ratingBar.setRating(doubleValue);
            }
            adView.setStarRatingView(ratingBar);
            if (ratingBar != null) {
                ratingBar.setVisibility(View.VISIBLE);
            }
        }
        TextView textView2 = adView.findViewById(R.id.ad_body);
        if (textView2 != null) {
            textView2.setText(adNative.getBody());
        }
        adView.setBodyView(textView2);
        TextView textView3 = adView.findViewById(R.id.ad_price);
        if (textView3 != null) {
            textView3.setText(adNative.getPrice());
        }
        adView.setPriceView(textView3);
        TextView textView4 = adView.findViewById(R.id.ad_store);
        if (textView4 != null) {
            textView4.setText(adNative.getStore());
        }
        adView.setStoreView(textView4);
        Button button = (Button) adView.findViewById(R.id.ad_call_to_action);
        if (button != null) {
            button.setText(adNative.getCallToAction());
        }
        adView.setCallToActionView(button);
        adView.setAdChoicesView((AdChoicesView) adView.findViewById(R.id.ad_choices_container));
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        if (mediaView != null) {
            mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        adView.setMediaView(mediaView);
        if (mediaView != null) {
            mediaView.setMediaContent(adNative.getMediaContent());
        }
        VideoController videoController = adNative.getVideoController();
        boolean hasVideoContent = videoController.hasVideoContent();
        // Sets the media view's ConstraintLayout dimensionRatio; break ratio skips the 16:9
        // default once a provider-specific ratio is set. Layout params of any other type are left
        // untouched.
        ratio:
        {
            // Provider 3 with video of known (non-zero) aspect ratio gets a fixed 16:8 ratio.
            if (provider == 3 && hasVideoContent) {
                if (videoController.getAspectRatio() != 0.0f) {
                    float max = Math.max(1.0f, videoController.getAspectRatio());
                    ViewGroup.LayoutParams layoutParams = mediaView != null ? mediaView.getLayoutParams() : null;
                    if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                        layoutParams = null;
                    }
                    ConstraintLayout.LayoutParams bVar = (ConstraintLayout.LayoutParams) layoutParams;
                    if (bVar != null) {
                        bVar.dimensionRatio = "16:8";
                    }
                    break ratio;
                }
            }
            // Provider 6 with video uses the wider of 16:9 and the video's ratio, scaled by 100:
            // aspect 2.0 gives "200.0:100", while aspect 1.0 is raised to 16:9, about 177.78:100.
            if (provider == 6 && hasVideoContent) {
                if (videoController.getAspectRatio() != 0.0f) {
                    float max2 = Math.max(1.7777778f, videoController.getAspectRatio());
                    ViewGroup.LayoutParams layoutParams2 = mediaView != null ? mediaView.getLayoutParams() : null;
                    if (!(layoutParams2 instanceof ConstraintLayout.LayoutParams)) {
                        layoutParams2 = null;
                    }
                    ConstraintLayout.LayoutParams bVar2 = (ConstraintLayout.LayoutParams) layoutParams2;
                    if (bVar2 != null) {
                        bVar2.dimensionRatio = (max2 * ((float) 100)) + ":100";
                    }
                    break ratio;
                }
            }
            // Default for every provider but 9, including 3 or 6 without video or with aspect 0:
            // 16:9. Provider 9 keeps the ratio from its layout.
            if (provider != 9) {
                ViewGroup.LayoutParams layoutParams3 = mediaView != null ? mediaView.getLayoutParams() : null;
                if (!(layoutParams3 instanceof ConstraintLayout.LayoutParams)) {
                    layoutParams3 = null;
                }
                ConstraintLayout.LayoutParams bVar3 = (ConstraintLayout.LayoutParams) layoutParams3;
                if (bVar3 != null) {
                    bVar3.dimensionRatio = "16:9";
                }
            }
        }
        // Runs after every asset view is set, so the ad binds to the views registered above.
        adView.setNativeAd(adNative);
        // Replaces whatever parent held, so rebinding never stacks ad views.
        parent.removeAllViews();
        parent.addView(adView);
        // The attach listener is added only outside the middle placement and only when one was
        // given.
        if (!isMiddle && onAttach != null) {
            adView.addOnAttachStateChangeListener(onAttach);
        }
        return true;
    }
}

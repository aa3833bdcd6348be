/*
 * Builds and shows a full-width dialog with an optional icon, a message, a list of text rows, an
 * optional native ad slot, up to two text buttons and a close icon. Factory methods fill a
 * Builder, which writes its settings straight into a new fragment. onViewCreated reads those
 * fields once to set up the inflated layout, so every field must be set before the fragment is
 * shown. findCachedView remembers view lookups, and that cache is cleared whenever the view
 * hierarchy goes away. The ad slot is loaded synchronously, and its result decides which text
 * views appear and whether the close icon shows.
 */
package app.home.coroutine;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.ads.AdsRepository;
import app.ads.CoroutineUtils;
import app.ads.DoubleConfirmNativeAdTask;
import app.ads2.BaseDialogFragment;
import app.ads2.LocaleHelper;
import app.datasource.ServerPrefs;
import app.vpn.BaseApp;
import unnamed.ViewActionClickListener;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.Dispatchers;

public final class ButtonDialogFragment extends BaseDialogFragment {

    /**
     * There is a single Factory instance, and Companion points to the same object, so either name
     * reaches the same factory methods.
     */
    public static final Factory companion = new Factory(null);
    public static final Factory Companion = companion;

    /** The two-button confirm dialog (Factory.createTwoButtonDialog). */
    public static ButtonDialogFragment instance(ButtonListener leftButton, ButtonListener rightButton, int iconType) {
        // Delegates to createTwoButtonDialog, so leftButton and rightButton must be non-null or
        // the factory throws.
        return companion.createTwoButtonDialog(leftButton, rightButton, iconType);
    }
    /**
     * Maps view ids to views. It is created on the first findCachedView call and emptied in
     * onDestroyView and onSetupFinished, so entries never outlive the hierarchy they came from.
     */
    public HashMap viewCache;
    /**
     * Drawn in iv_image. In image modes 1 and 2 its intrinsic width and height also become the
     * image's constraint dimension ratio.
     */
    public Drawable icon;
    public String message;
    /**
     * Each entry becomes one TextView in ll_lines; an empty list hides that container.
     */
    public List<String> lines = kotlin.collections.CollectionsKt.emptyList();
    /**
     * Each button spec is (text, click listener, optional left icon resource id). Index 0 drives
     * btnDone and the close icon, index 1 drives both tv_cancel and tv_continue, and more than two
     * entries make onViewCreated throw.
     */
    public List<kotlin.Triple<CharSequence, ButtonListener, Integer>> buttons = new ArrayList();
    /**
     * Only takes effect together with a loaded ad; see the close icon visibility near the end of
     * onViewCreated.
     */
    public boolean showClose = true;
    /**
     * Value 2 sets 24dp side and top margins plus the aspect ratio on the image, 1 sets only the
     * ratio, and any other value leaves the inflated layout params alone.
     */
    public int imageMode = 2;
    /**
     * Value 4 selects the ad-dependent layout in onViewCreated; every other value, including the
     * default 3, shows the message as the title.
     */
    public int contentStyle = 3;
    /**
     * When showAd is set, this picks the ad gallery id: 1 maps to 6, 2 to 2, 3 to 8, and anything
     * else to -1.
     */
    public int iconType = -1;
    /**
     * Applied to the dialog in onStart, where it is passed to Dialog.setCancelable.
     */
    public boolean cancelable;
    /**
     * When true, onViewCreated reveals flAd and may load a native ad into it.
     */
    public boolean showAd;


    /**
     * Returns the view with the given id from the current root, remembering each lookup in
     * viewCache.
     */
    public View findCachedView(int id) {
        // The map is created lazily, so lookups work even before any lifecycle callback has
        // cleared or filled it.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as a miss, so an id that was not found earlier is searched for
        // again on each call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before the view exists or after it is destroyed there is no root, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout is inflated with attachToRoot false; the fragment framework attaches the
        // returned root itself.
        return inflater.inflate(R.layout.dialog_custom, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the button specs drops the listener references when the fragment dies. A reused
        // instance would then have no button texts or callbacks.
        this.buttons.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views cached from the destroyed hierarchy must not be returned if a new view is created
        // later.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Resources res = getResources();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(res, "resources");
        // The dialog width is the full screen width in pixels.
        int width = res.getDisplayMetrics().widthPixels;
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                // A height of -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the window fills the
                // screen height.
                window.setLayout(width, -1);
            }
        }

        dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                // Dims whatever lies behind the dialog by 0.7 on the 0 to 1 dim scale.
                window.setDimAmount(0.7F);
            }
        }

        dialog = this.getDialog();
        if (dialog != null) {
            // Cancelability is re-applied on every start from the field the factories set.
            dialog.setCancelable(this.cancelable);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // A null icon clears the image; this runs for every image mode.
        ImageView image = (ImageView)this.findCachedView(R.id.iv_image);
        if (image != null) {
            image.setImageDrawable(this.icon);
        }

        int mode = imageMode;
        Float marginStart;
        Float marginTop;
        ConstraintLayout.LayoutParams paramsB;

        // In mode 2, both horizontal margins and the top margin come from the dp24 dimension. If
        // the context is gone, the existing margins are kept.
        if (mode == 2) {
            Context context = this.getContext();
            Resources res;
            if (context != null && (res = context.getResources()) != null) {
                marginStart = res.getDimension(R.dimen.dp24);
            } else {
                marginStart = null;
            }

            Context context1 = this.getContext();
            if (context1 != null && (res = context1.getResources()) != null) {
                marginTop = res.getDimension(R.dimen.dp24);
            } else {
                marginTop = null;
            }
            View imageView = this.findCachedView(R.id.iv_image);
            Object layoutParams;
            if (imageView != null) {
                layoutParams = imageView.getLayoutParams();
            } else {
                layoutParams = null;
            }

            // Only constraint layout params have dimensionRatio, so any other params type skips
            // the whole adjustment.
            if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                layoutParams = null;
            }

            paramsB = (ConstraintLayout.LayoutParams)layoutParams;
            if (paramsB != null) {
                paramsB.leftMargin = marginStart != null ? (int)marginStart.floatValue() : paramsB.leftMargin;
                paramsB.rightMargin = marginStart != null ? (int)marginStart.floatValue() : paramsB.rightMargin;
                paramsB.topMargin = marginTop != null ? (int)marginTop.floatValue() : paramsB.topMargin;
                StringBuilder builder = new StringBuilder();
                Drawable drawable = this.icon;
                // The ratio string is the icon's intrinsic width:height. For example, a 120 by 80
                // pixel icon gives "120:80", and a null icon gives "0:0".
                StringBuilder ratio = builder.append(drawable != null ? drawable.getIntrinsicWidth() : 0).append(':');
                drawable = this.icon;
                String ratioText = ratio.append(drawable != null ? drawable.getIntrinsicHeight() : 0).toString();
                paramsB.dimensionRatio = ratioText;
            }
        } else if (mode == 1) {
            View imageView = this.findCachedView(R.id.iv_image);
            Object layoutParams;
            if (imageView != null) {
                layoutParams = imageView.getLayoutParams();
            } else {
                layoutParams = null;
            }

            if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
                layoutParams = null;
            }

            paramsB = (ConstraintLayout.LayoutParams)layoutParams;
            if (paramsB != null) {
                StringBuilder builder = new StringBuilder();
                Drawable drawable = this.icon;
                StringBuilder ratio = builder.append(drawable != null ? drawable.getIntrinsicWidth() : 0).append(':');
                drawable = this.icon;
                String ratioText = ratio.append(drawable != null ? drawable.getIntrinsicHeight() : 0).toString();
                paramsB.dimensionRatio = ratioText;
            }
        }

        // 每一行文字生成一个 TextView
        LinearLayout ll_lines = (LinearLayout)this.findCachedView(R.id.ll_lines);
        if (ll_lines != null) {
            Iterator<String> iterator = this.lines.iterator();
            int index = 0;

            while(iterator.hasNext()) {
                String line = iterator.next();
                int nextIndex = index + 1;
                // Guards the running index against int overflow before it is used.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                // Each row is added before its layout params are read, because LinearLayout
                // assigns default params, which support margins, during addView.
                TextView lineView = new TextView(ll_lines.getContext());
                ((LinearLayout)this.findCachedView(R.id.ll_lines)).addView(lineView);
                lineView.setText(line);
                lineView.setTextColor(-16777216);
                Context context = ll_lines.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
                // The size is given in raw pixels because getDimension has already converted the
                // sp12_5 resource to pixels.
                lineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sp12_5));
                lineView.setGravity(Gravity.LEFT);
                // Adds 11.5 pixels of extra spacing between wrapped lines while keeping the
                // current multiplier.
                lineView.setLineSpacing(11.5f, lineView.getLineSpacingMultiplier());
                ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams = layoutParams instanceof ViewGroup.MarginLayoutParams
                        ? (ViewGroup.MarginLayoutParams)layoutParams : null;
                if (marginParams != null) {
                    int topMargin;
                    // The first row sits flush with the top, and each later row is pushed down by
                    // dialog_line_spacing, so three rows get two gaps.
                    if (index == 0) {
                        topMargin = 0;
                    } else {
                        Context context1 = ll_lines.getContext();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context1, "context");
                        topMargin = (int)context1.getResources().getDimension(R.dimen.dialog_line_spacing);
                    }

                    marginParams.topMargin = topMargin;
                }
                index = nextIndex;
            }
        }

        // With no rows, the empty container is hidden so it takes no space.
        if (this.lines.isEmpty()) {
            ll_lines = (LinearLayout)this.findCachedView(R.id.ll_lines);
            if (ll_lines != null) {
                ll_lines.setVisibility(View.GONE);
            }
        }

        // 广告位
        boolean loaded = false;
        // Both showAd and an flAd view are needed. The slot becomes visible before the load is
        // tried and is not hidden here if no ad loads.
        if (showAd) {
            FrameLayout adContainer = (FrameLayout)findCachedView(R.id.flAd);
            if (adContainer != null) {
                adContainer.setVisibility(View.VISIBLE);
            }
            adContainer = (FrameLayout)findCachedView(R.id.flAd);
            if (adContainer != null) {
                AdsRepository adsRepo = AdsRepository.Companion.getInstance();
                int adsGalleryId = -1;
                // For example, the exit confirm dialog with iconType 3 asks for gallery 8, while
                // iconType 0 leaves -1.
                int sceneTag = iconType;
                switch (sceneTag) {

                    case 1: {
                        adsGalleryId = 6;
                        break;
                    }

                    case 2: {
                        adsGalleryId = 2;
                        break;
                    }

                    case 3: {
                        adsGalleryId = 8;
                        break;
                    }
                }

                // An ad loads only when lastPingCount is zero or less, premium is not synced and
                // release ads are enabled; otherwise loaded stays false.
                if (ServerPrefs.lastPingCount <= 0 && !ServerPrefs.premiumSynced && adsRepo.isReleaseAdsEnabled()) {
                    // A mutable flag starting at false is handed to the task; its value is not
                    // read again here.
                    kotlin.jvm.internal.Ref.BooleanRef showMaxAd = new kotlin.jvm.internal.Ref.BooleanRef();
                    showMaxAd.element = false;
                    // runBlocking on the immediate main dispatcher makes onViewCreated wait until
                    // the ad task returns its Boolean, and that result alone sets loaded.
                    loaded = (Boolean) CoroutineUtils.runBlocking(Dispatchers.getMain().getImmediate(),
                            new DoubleConfirmNativeAdTask(adsRepo, null, adContainer, adsGalleryId, showMaxAd, null));
                }
            }
        }

        // 组件内容
        TextView textView;
        // The layout depends on contentStyle and, for style 4, on whether the ad loaded.
        switch(this.contentStyle) {
            case 4:
                // With an ad shown, the title is hidden and the message goes into tv_message.
                if (loaded) {
                    textView = (TextView)this.findCachedView(R.id.tv_title);
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }

                    textView = (TextView)this.findCachedView(R.id.tv_message);
                    if (textView != null) {
                        textView.setText(this.message);
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no ad, the ad slot, tv_continue and tv_message are hidden, and the
                    // message goes into tv_body. Title, cancel and done become visible, and
                    // tv_title keeps its inflated text.
                    FrameLayout adContainer = (FrameLayout)this.findCachedView(R.id.flAd);
                    if (adContainer != null) {
                        adContainer.setVisibility(View.GONE);
                    }

                    textView = (TextView)this.findCachedView(R.id.tv_continue);
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }

                    textView = (TextView)this.findCachedView(R.id.tv_message);
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }

                    textView = (TextView)this.findCachedView(R.id.tv_body);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    textView = (TextView)this.findCachedView(R.id.tv_body);
                    if (textView != null) {
                        textView.setText(this.message);
                    }

                    textView = (TextView)this.findCachedView(R.id.tv_title);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    textView = (TextView)this.findCachedView(R.id.tv_cancel);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }

                    textView = (TextView)this.findCachedView(R.id.btnDone);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // Every other style puts the message into tv_title and hides tv_message.
            default:
                textView = (TextView)this.findCachedView(R.id.tv_message);
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }

                textView = (TextView)this.findCachedView(R.id.tv_title);
                if (textView != null) {
                    textView.setText(this.message);
                }

                textView = (TextView)this.findCachedView(R.id.tv_title);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
        }

        // 按钮
        if (this.buttons.size() > 2) {
            // More than two specs are rejected only here, after the content has already been laid
            // out, so the exception comes out of onViewCreated.
            throw new IllegalArgumentException("buttons must less than 3");
        } else {
            // btnDone shows the first spec's text, or no text when the list is empty.
            TextView button = (TextView)this.findCachedView(R.id.btnDone);
            if (button != null) {
                kotlin.Triple first = CollectionsKt.getOrNull(this.buttons, 0);
                button.setText(first != null ? (CharSequence)first.getFirst() : null);
                button.setOnClickListener(new ViewActionClickListener(3, this));
                kotlin.Triple firstButton = CollectionsKt.getOrNull(this.buttons, 0);
                if (firstButton != null) {
                    // The first spec's optional icon becomes a left compound drawable at its
                    // intrinsic size; a null id leaves the button without one.
                    Integer iconResid = (Integer)firstButton.getThird();
                    if (iconResid != null) {
                        Context context = button.getContext();
                        Drawable drawable = context.getDrawable(iconResid);
                        button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                }
            }

            // tv_cancel and tv_continue both show the second spec's text; which of them is visible
            // was decided by the content branch above.
            button = (TextView)this.findCachedView(R.id.tv_cancel);
            if (button != null) {
                kotlin.Triple second = CollectionsKt.getOrNull(this.buttons, 1);
                button.setText(second != null ? (CharSequence)second.getFirst() : null);
                button.setOnClickListener(new ViewActionClickListener(4, this));
            }

            button = (TextView)this.findCachedView(R.id.tv_continue);
            if (button != null) {
                kotlin.Triple second = CollectionsKt.getOrNull(this.buttons, 1);
                button.setText(second != null ? (CharSequence)second.getFirst() : null);
                button.setOnClickListener(new ViewActionClickListener(5, this));
            }

            // 0 and 8 are View.VISIBLE and View.GONE. The close icon shows only when showClose is
            // true and an ad loaded, so the premium dialog, where showClose is false, never shows
            // it.
            int closeVisibility = this.showClose && loaded ? 0 : 8;
            ImageView closeIcon = (ImageView)this.findCachedView(R.id.iv_close);
            // Throws if the layout has no iv_close, so the layout must provide that view.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(closeIcon, "iv_close");
            closeIcon.setVisibility(closeVisibility);

            ((ImageView)findCachedView(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clicked) {
                    // Closing runs the first spec's listener, the same callback as the left
                    // button, before dismissing.
                    kotlin.Triple btnInfo = CollectionsKt.getOrNull(ButtonDialogFragment.this.buttons, 0);
                    if (btnInfo != null) {
                        ButtonDialogFragment.ButtonListener listener = (ButtonDialogFragment.ButtonListener)btnInfo.getSecond();
                        if (listener != null) {
                            listener.onClick();
                        }
                    }

                    // Dismissal is skipped when no fragment manager is attached. Allowing state
                    // loss lets a click after state saving dismiss without throwing.
                    if (ButtonDialogFragment.this.getFragmentManager() != null)
                        ButtonDialogFragment.this.dismissAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manager, "manager");

        try {
            // Both flags are looked up only on the direct superclass. If either field is not
            // declared there or cannot be written, the exception is printed and the fragment is
            // still added.
            kotlin.jvm.internal.Intrinsics.checkNotNull(this.getClass().getSuperclass());
            // 通过反射设置父类中的显示状态字段
            Field f1 = this.getClass().getSuperclass().getDeclaredField("mDismissed");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(f1, "this.javaClass.superclas\u2026claredField(\"mDismissed\")");
            Field f2 = this.getClass().getSuperclass().getDeclaredField("mShownByMe");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(f2, "this.javaClass.superclas\u2026claredField(\"mShownByMe\")");
            f1.setAccessible(true);
            f2.setAccessible(true);
            // The flags are written before the transaction, so they are already set when the
            // fragment is added.
            f1.setBoolean(this, false);
            f2.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
        transaction.add(this, tag);
        // commitAllowingStateLoss lets the dialog be added even after the host's state was saved,
        // at the cost of losing this add if that saved state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onSetupFinished() {
        // Drops every cached lookup, so later findCachedView calls search the current root again.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    static {
        Class<ButtonDialogFragment> clazz = ButtonDialogFragment.class;
        String simpleName = clazz.getSimpleName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(simpleName, "CustomDialogFragment::class.java.simpleName");
    }

    /**
     * The callback held in each button spec; the close icon invokes the first spec's callback.
     */
    public interface ButtonListener {
        void onClick();
    }

    /**
     * Collects settings directly into one new ButtonDialogFragment, which the factories return
     * once it is configured.
     */
    public static final class Builder {
        public Context context;
        /**
         * The fragment is created together with the builder, and every setter changes it in place.
         */
        public ButtonDialogFragment dialog = new ButtonDialogFragment();

        public final ButtonDialogFragment.Builder addButton(CharSequence text, Integer iconResId, ButtonDialogFragment.ButtonListener listener) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
            // Specs are kept in call order, so the first addButton call becomes the left button
            // and the second the right one.
            this.dialog.buttons.add(new kotlin.Triple(text, listener, iconResId));
            return this;
        }

        /**
         * Builds the localized context once from BaseApp.context and
         * AppApplication.currentLanguage, then reuses it. It throws if BaseApp.context is null.
         */
        public final Context getAppContext() {
            if (this.context == null) {
                Context appContext = BaseApp.context;
                kotlin.jvm.internal.Intrinsics.checkNotNull(appContext);
                this.context = LocaleHelper.createLocalizedContext(appContext, AppApplication.currentLanguage);
            }

            Context result = this.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(result);

            return result;
        }

        public final ButtonDialogFragment.Builder setMessage(int messageId, int contentStyle) {
            // The message is resolved immediately with the localized context and stored as a plain
            // String.
            String text = this.getAppContext().getResources().getString(messageId);
            this.dialog.message = text;
            this.dialog.contentStyle = contentStyle;
            return this;
        }


    }

    public static final class Factory {

        /**
         * The marker argument is unused; companion is created with null.
         */
        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /** The premium prompt (createPremiumDialog). */
        public final ButtonDialogFragment newInstance(boolean expired, ButtonDialogFragment.ButtonListener leftButton, ButtonDialogFragment.ButtonListener rightButton) {
            // Delegates to createPremiumDialog, where expired picks the expired texts.
            return createPremiumDialog(expired, leftButton, rightButton);
        }

        /** The two-button confirm dialog (createTwoButtonDialog). */
        public final ButtonDialogFragment newInstance(ButtonDialogFragment.ButtonListener leftButton, ButtonDialogFragment.ButtonListener rightButton, int iconType) {
            return createTwoButtonDialog(leftButton, rightButton, iconType);
        }

        public final ButtonDialogFragment createPremiumDialog(boolean expired, ButtonDialogFragment.ButtonListener leftButton, ButtonDialogFragment.ButtonListener rightButton) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leftButton, "leftButton");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rightButton, "rightButton");
            SpannableStringBuilder title = new SpannableStringBuilder();
            Context appContext = BaseApp.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(appContext);
            title.append(appContext.getString(R.string.premium_joinnow), new ForegroundColorSpan(Color.parseColor("#6A7892")), 33);
            ButtonDialogFragment.Builder builder = new ButtonDialogFragment.Builder();
            int resId;
            // The message is hl40 when not expired and premium_expired_subtitle when expired.
            // Style 3 shows it as the title.
            if (!expired)
                resId = R.string.hl40;
            else
                resId = R.string.premium_expired_subtitle;
            builder.setMessage(resId, 3);

            // The list string for the chosen case supplies the text rows.
            if (!expired)
                resId = R.string.premium_info_list;
            else
                resId = R.string.premium_expired_list;

            ButtonDialogFragment dialog = builder.dialog;
            String text = builder.getAppContext().getString(resId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "getMyContext().getString(id)");
            // CoroutineUtils.lines turns the localized string into the row list shown in ll_lines.
            dialog.lines = CoroutineUtils.lines(text);

            builder.dialog.icon = builder.getAppContext().getDrawable(R.drawable.ic_crown_alert);
            dialog = builder.dialog;
            // Image mode 2 gives the crown icon margins and its own aspect ratio. The dialog is
            // cancelable and has no close icon.
            dialog.imageMode = 2;
            dialog.cancelable = true;
            dialog.showClose = false;

            // The left button text is mybbuton13 when not expired and premium_joinnow when
            // expired.
            if (!expired)
                resId = R.string.mybbuton13;
            else
                resId = R.string.premium_joinnow;

            CharSequence buttonText;
            if (!expired) {
                Context context = BaseApp.context;
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                buttonText = new SpannableStringBuilder().append(context.getString(resId), new ForegroundColorSpan(Color.parseColor("#6A7892")), 33);
            } else {
                Context context = BaseApp.context;
                kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                buttonText = new SpannableStringBuilder().append(context.getString(resId), new ForegroundColorSpan(Color.parseColor("#6A7892")), 33);
            }

            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonText, "if (!expired) {\n        \u2026                        )");
            // The left spec has no icon, and its listener is the caller's leftButton.
            builder.addButton(buttonText, null, leftButton);
            Context context = BaseApp.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            buttonText = new SpannableStringBuilder().append(context.getString(R.string.advertise_activate), new ForegroundColorSpan(Color.parseColor("#FFAE21")), 33);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonText, "SpannableStringBuilder()\u2026IVE\n                    )");
            // The right spec carries the icon_loading_circle resource and the rightButton
            // listener.
            builder.addButton(buttonText, R.drawable.icon_loading_circle, rightButton);

            return builder.dialog;
        }

        public final ButtonDialogFragment createTwoButtonDialog(ButtonDialogFragment.ButtonListener leftButton, ButtonDialogFragment.ButtonListener rightButton, int iconType) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(leftButton, "leftButton");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rightButton, "rightButton");
            ButtonDialogFragment.Builder builder = new ButtonDialogFragment.Builder();

            int resId;
            // iconType 1 and 2 pick their own messages, and every other value falls back to
            // sure_exit_continue. For example, iconType 2 shows hl57.
            switch (iconType) {

                case 1: {
                    resId = R.string.hl56;
                    break;
                }
                case 2: {
                    resId = R.string.hl57;
                    break;
                }
                default: {
                    resId = R.string.sure_exit_continue;
                }
            }

            // Style 4 makes the layout depend on whether the ad loads.
            builder.setMessage(resId, 4);
            // Not cancelable, so back presses and outside taps do not dismiss it.
            builder.dialog.cancelable = false;
            builder.dialog.showClose = true;
            CharSequence buttonText = new SpannableStringBuilder().append(builder.getAppContext().getString(R.string.yes), new ForegroundColorSpan(Color.parseColor("#FFAE21")), 33);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonText, "SpannableStringBuilder()\u2026                        )");
            builder.addButton(buttonText, null, leftButton);
            buttonText = new SpannableStringBuilder().append(builder.getAppContext().getString(R.string.continue_text), new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 33);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonText, "SpannableStringBuilder()\u2026                        )");
            builder.addButton(buttonText, null, rightButton);
            // The ad slot is requested only when lastPingCount is exactly zero; onViewCreated then
            // checks its own conditions before loading.
            boolean showAd = ServerPrefs.lastPingCount == 0;
            ButtonDialogFragment dialog = builder.dialog;
            dialog.showAd = showAd;
            // iconType is stored so onViewCreated can map it to an ad gallery id.
            dialog.iconType = iconType;

            return dialog;
        }


    }
}

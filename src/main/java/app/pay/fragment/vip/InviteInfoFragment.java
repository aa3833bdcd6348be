/*
 * Builds the invite screen. It stretches the header app bar to the screen width, wires the nav
 * icon and two rows to MenuClickListener with codes 0, 1 and 2, and highlights a tip when the
 * activity was started with inviteSource 1. It then prints a date that is a stored number of
 * seconds past the current time. Views are found through findCachedView, which remembers
 * findViewById results in viewCache until onDestroyView or clearViewCache empties it.
 */
package app.pay.fragment.vip;

import com.miderex.vpnmaster.R;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import unnamed.MenuClickListener;

import app.ads2.BaseFragment;
import app.datasource.PrefsHolder;
import app.pool.AppUtils;

public final class InviteInfoFragment extends BaseFragment {
    public View rootView;
    /**
     * Created lazily; it maps a view id to the View found for it, and is cleared on view
     * destruction so views from an old hierarchy are never handed back.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_invite_info, container, false);
        this.rootView = view;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppBarLayout appBar = (AppBarLayout)this.findCachedView(R.id.app_bar);
        ViewGroup.LayoutParams layoutParams = appBar.getLayoutParams();
        // Header spans the screen width with a 1080x1236 aspect ratio.
        layoutParams.width = AppUtils.getScreenWidth(this.getContext());
        // The width is multiplied before dividing to keep precision; a width of 720 gives
        // 720*1236/1080 = 824.0, so the height is 824.
        layoutParams.height = (int)((float)(layoutParams.width * 1236) / 1080.0F);
        AppBarLayout appBarForParams = (AppBarLayout)this.findCachedView(R.id.app_bar);
        // Setting the params again requests a layout pass, so the new size takes effect.
        appBarForParams.setLayoutParams(layoutParams);
        ((AppBarLayout)this.findCachedView(R.id.app_bar)).setBackgroundResource(R.drawable.ic_invite_top_bg);
        ImageView navIcon = (ImageView)this.findCachedView(R.id.iv_nav);
        Drawable drawable = navIcon.getDrawable();
        if (drawable != null) {
            // With auto-mirroring, the nav drawable flips in right-to-left layouts.
            drawable.setAutoMirrored(true);
        }

        ((ImageView)this.findCachedView(R.id.iv_nav)).setOnClickListener(new MenuClickListener(0, this));
        Activity activity = this.getActivity();
        Intent intent;
        TextView textView;
        if (activity != null) {
            intent = activity.getIntent();
            if (intent != null) {
                // A missing extra reads as 0, so only an explicit 1 shows the tip and recolors the
                // date; otherwise both keep their layout defaults.
                if (intent.getIntExtra("inviteSource", 0) == 1) {
                    textView = (TextView)this.findCachedView(R.id.tv_activity_tips);
                    if (textView != null) {
                        textView.setVisibility(0);
                    }

                    textView = (TextView)this.findCachedView(R.id.tv_no_ads_date);
                    if (textView != null) {
                        textView.setTextColor(Color.parseColor("#FFE330"));
                    }
                }
            }
        }

        ((ConstraintLayout)this.findCachedView(R.id.layout_upgrade_premium)).setOnClickListener(new MenuClickListener(1, this));
        ((ConstraintLayout)this.findCachedView(R.id.row_invite_friends)).setOnClickListener(new MenuClickListener(2, this));
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Date now = calendar.getTime();
        // Stored value is an offset in seconds added to the current UTC time.
        SharedPreferences prefs = PrefsHolder.prefs;
        // If the stored v is 86400, the date shown is one day ahead; if prefs or the key is
        // missing, 0 is added and today is shown. The millis are absolute, and the formatter
        // renders them in the device's default zone.
        long dateMillis = now.getTime() + (long)1000 * (prefs != null ? prefs.getLong("v", 0L) : 0L);
        textView = (TextView)this.findCachedView(R.id.tv_no_ads_date);
        if (textView != null) {
            textView.setText((new SimpleDateFormat("yyyy-MM-dd")).format(new Date(dateMillis)));
        }

    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Returns the cached view for the id, or looks it up under getView() and caches it. It returns
     * null while there is no root view. A lookup that finds nothing caches null and is retried on
     * the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);

            this.viewCache.put(id, view);
        }
        return view;
    }
}

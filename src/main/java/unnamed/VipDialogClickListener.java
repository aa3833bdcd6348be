/*
 * Handles the buttons of PaySuccessfulFragment: type 0 only dismisses the dialog, while type 1
 * decides what the host screen shows next and then dismisses. Type 1 first looks in the host
 * VipPriceListActivity for a visible fragment tagged with VipInfoFragment's simple name and, if
 * one is found, refreshes it. Otherwise the int argument source picks the path. Above 0 shows pay
 * info or opens VipPriceListActivity, then closes a rewarded dialog for source 1 or 2. Source 0 or
 * no arguments puts VipInfoFragment in container_layout, and below 0 just dismisses. Other types
 * throw a NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.location.select.RewardedDialogFragment;
import app.location.select.RewardedReadyFragment;
import app.pay.fragment.vip.PaySuccessfulFragment;
import app.pay.fragment.vip.VipInfoFragment;
import app.pay.fragment.vip.VipPriceListFragment;

import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.pay.ui.activity.VipPriceListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VipDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public VipDialogClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        if (i == 0) {
            ((PaySuccessfulFragment) this.target).dismiss();
        } else if (i == 1) {
            FragmentActivity activity = ((PaySuccessfulFragment) this.target).getActivity();
            FragmentActivity fragmentActivity = null;
            // A host that is not a VipPriceListActivity yields a null manager, so the lookup
            // returns null and the refresh path is skipped.
            if (!(activity instanceof VipPriceListActivity)) {
                activity = null;
            }
            VipPriceListActivity vipPriceListActivity = (VipPriceListActivity) activity;
            FragmentManager childFragmentManager = vipPriceListActivity != null ? vipPriceListActivity.getSupportFragmentManager() : null;
            Fragment shownFragment = childFragmentManager != null ? childFragmentManager.findFragmentByTag(VipInfoFragment.class.getSimpleName()) : null;
            // Only a visible VipInfoFragment leads to the refresh, which passes false to
            // refreshPayInfo before the shared dismiss; an attached but hidden one still goes
            // through the source logic.
            if (!(shownFragment != null && shownFragment.isVisible())) {
                int i2 = 0;
                // This block returns on every path when source is above 0, so the code after it
                // sees only missing arguments or a source of 0 or less.
                if (((PaySuccessfulFragment) this.target).getArguments() != null) {
                    Bundle arguments = ((PaySuccessfulFragment) this.target).getArguments();
                    Intrinsics.checkNotNull(arguments);
                    // A missing source key reads as 0 through getInt's default.
                    if (arguments.getInt("source", 0) > 0) {
                        FragmentActivity activity2 = ((PaySuccessfulFragment) this.target).getActivity();
                        if (!(activity2 instanceof VipPriceListActivity)) {
                            activity2 = null;
                        }
                        VipPriceListActivity vipPriceListActivity2 = (VipPriceListActivity) activity2;
                        FragmentManager childFragmentManager2 = vipPriceListActivity2 != null ? vipPriceListActivity2.getSupportFragmentManager() : null;
                        Fragment priceListFragment = childFragmentManager2 != null ? childFragmentManager2.findFragmentByTag(VipPriceListFragment.class.getSimpleName()) : null;
                        // A visible price list is swapped for VipInfoFragment in place; otherwise,
                        // including when the host is some other activity, a new
                        // VipPriceListActivity is started.
                        if (priceListFragment != null && priceListFragment.isVisible()) {
                            FragmentActivity activity3 = ((PaySuccessfulFragment) this.target).getActivity();
                            if (activity3 instanceof VipPriceListActivity) {
                                fragmentActivity = activity3;
                            }
                            VipPriceListActivity vipPriceListActivity3 = (VipPriceListActivity) fragmentActivity;
                            FragmentManager supportFragmentManager = vipPriceListActivity3 != null ? vipPriceListActivity3.getSupportFragmentManager() : null;
                            if (supportFragmentManager != null) {
                                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                transaction.replace(R.id.container_layout, new VipInfoFragment(), VipInfoFragment.class.getSimpleName());
                                // commit schedules the replace rather than running it at once.
                                transaction.commit();
                            }
                        } else {
                            ((PaySuccessfulFragment) this.target).startActivity(new Intent(((PaySuccessfulFragment) this.target).getContext(), VipPriceListActivity.class));
                        }
                        Bundle arguments2 = ((PaySuccessfulFragment) this.target).getArguments();
                        Intrinsics.checkNotNull(arguments2);
                        // Example: source 1 with a visible RewardedDialogFragment clicks its
                        // closeIV, which lets that dialog's own click handler close it, and then
                        // this dialog is dismissed.
                        if (arguments2.getInt("source", 0) == 1) {
                            RewardedDialogFragment instance = RewardedDialogFragment.instance;
                            if (instance != null && instance.isVisible()) {
                                ImageView imageView = (ImageView) instance.findViewCached(R.id.closeIV);
                                if (imageView != null) {
                                    imageView.callOnClick();
                                }
                            }
                            ((PaySuccessfulFragment) this.target).dismissAllowingStateLoss();
                            return;
                        }
                        Bundle arguments3 = ((PaySuccessfulFragment) this.target).getArguments();
                        Intrinsics.checkNotNull(arguments3);
                        // Source 2 does the same with RewardedReadyFragment; any other positive
                        // source dismisses without closing either.
                        if (arguments3.getInt("source", 0) == 2) {
                            RewardedReadyFragment instance2 = RewardedReadyFragment.instance;
                            if (instance2 != null && instance2.isVisible()) {
                                ImageView imageView2 = (ImageView) instance2.findViewCached(R.id.closeIV);
                                if (imageView2 != null) {
                                    imageView2.callOnClick();
                                }
                            }
                        }
                        ((PaySuccessfulFragment) this.target).dismissAllowingStateLoss();
                        return;
                    }
                }
                if (((PaySuccessfulFragment) this.target).getArguments() != null) {
                    Bundle arguments4 = ((PaySuccessfulFragment) this.target).getArguments();
                    Intrinsics.checkNotNull(arguments4);
                    i2 = arguments4.getInt("source", 0);
                }
                // Reached with a negative source, this dismisses without navigation. Like every
                // dismiss on this path it allows state loss, so it still works after the host has
                // saved its state.
                if (i2 != 0) {
                    ((PaySuccessfulFragment) this.target).dismissAllowingStateLoss();
                    return;
                }
                // With source 0, VipInfoFragment goes into container_layout and the dialog is then
                // dismissed at the end.
                FragmentActivity activity4 = ((PaySuccessfulFragment) this.target).getActivity();
                if (!(activity4 instanceof VipPriceListActivity)) {
                    activity4 = null;
                }
                VipPriceListActivity vipPriceListActivity4 = (VipPriceListActivity) activity4;
                FragmentManager supportFragmentManager2 = vipPriceListActivity4 != null ? vipPriceListActivity4.getSupportFragmentManager() : null;
                // If the host is not a VipPriceListActivity, no transaction is made, but the
                // dismiss below still runs.
                if (supportFragmentManager2 != null) {
                    FragmentTransaction transaction2 = supportFragmentManager2.beginTransaction();
                    transaction2.replace(R.id.container_layout, new VipInfoFragment(), VipInfoFragment.class.getSimpleName());
                    transaction2.commit();
                }
            } else if (shownFragment instanceof VipInfoFragment) {
                ((VipInfoFragment) shownFragment).refreshPayInfo(false);
            }
            ((PaySuccessfulFragment) this.target).dismissAllowingStateLoss();
        } else {
            throw null;
        }
    }
}

/*
 * Handles the two buttons of an upgrade dialog: id 0 sends the user to the new version and id 1
 * dismisses the dialog. For id 0, a non-empty Play package id in upgradeInfo takes priority. The
 * Play Store app is targeted directly, and if no activity of it handles the link, the APK link or
 * else the Play web page is opened. Without a package id only the APK link is tried, and a short
 * toast reports when it is empty or cannot be opened.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.home.coroutine.UpgradeDialog;

import com.miderex.vpnmaster.home.model.UpgradeInfo;

public final class UpgradeClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;

    public UpgradeClickListener(int i, Object obj) {
        this.id = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        String str = null;
        switch (this.id) {
            case 0:
                UpgradeInfo info = ((UpgradeDialog) this.owner).upgradeInfo;
                // Every read of upgradeInfo is null-checked, so a missing info object behaves like
                // one with empty fields.
                if (!TextUtils.isEmpty(info != null ? info.getGp() : null)) {
                    Context context = ((UpgradeDialog) this.owner).getContext();
                    // Throws if the dialog has no context, which ends the click before any
                    // navigation or flag change.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(context);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context!!");
                    UpgradeInfo gpInfo = ((UpgradeDialog) this.owner).upgradeInfo;
                    String gp = gpInfo != null ? gpInfo.getGp() : null;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(gp);
                    UpgradeInfo linkInfo = ((UpgradeDialog) this.owner).upgradeInfo;
                    if (linkInfo != null) {
                        str = linkInfo.getApkLink();
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + gp));
                    boolean opened = false;
                    // prefer opening the listing directly in the Play Store app
                    for (ResolveInfo resolveInfo : context.getPackageManager().queryIntentActivities(intent, 0)) {
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(resolveInfo.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                            continue;
                        }
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                        // These are FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and
                        // FLAG_ACTIVITY_CLEAR_TOP, set only on the intent that targets the Play
                        // Store app.
                        intent.addFlags(268435456);
                        intent.addFlags(2097152);
                        intent.addFlags(67108864);
                        intent.setComponent(componentName);
                        context.startActivity(intent);
                        opened = true;
                        break;
                    }
                    // Fallback order: first the APK link if it is non-empty, otherwise the Play
                    // web page for the same package id.
                    if (!opened) {
                        if (!TextUtils.isEmpty(str)) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                        } else {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + gp)));
                        }
                    }
                } else {
                    UpgradeInfo apkInfo = ((UpgradeDialog) this.owner).upgradeInfo;
                    if (!TextUtils.isEmpty(apkInfo != null ? apkInfo.getApkLink() : null)) {
                        // On this path a launch failure is caught and shown as the toast instead
                        // of propagating.
                        try {
                            UpgradeInfo current = ((UpgradeDialog) this.owner).upgradeInfo;
                            Intent apkIntent = new Intent("android.intent.action.VIEW", Uri.parse(current != null ? current.getApkLink() : str));
                            ((UpgradeDialog) this.owner).startActivity(apkIntent);
                        } catch (Exception e) {
                            // Duration 0 is Toast.LENGTH_SHORT.
                            Toast.makeText(((UpgradeDialog) this.owner).getContext(), "Can not upgrade!", 0).show();
                        }
                    } else {
                        Toast.makeText(((UpgradeDialog) this.owner).getContext(), "Can not upgrade!", 0).show();
                    }
                }
                ((UpgradeDialog) this.owner).upgradeClicked = true;
                // By here upgradeClicked is true whichever id 0 path ran, including those that
                // only showed a toast.
                return;
            case 1:
                ((UpgradeDialog) this.owner).dismiss();
                return;
            default:
                throw null;
        }
    }
}

/*
 * Shows a full-screen custom toast inflated from layout_toast, using BaseApp.context. Both kinds
 * behave identically and return Unit.
 */
package unnamed;

import com.miderex.vpnmaster.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.vpn.BaseApp;

public final class ShowToastFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public static final ShowToastFunction PRIMARY = new ShowToastFunction(0);
    public static final ShowToastFunction SECONDARY = new ShowToastFunction(1);
    public final int kind;

    @Override
    public final Object invoke() {
        kotlin.Unit oVar = kotlin.Unit.INSTANCE;
        int i = this.kind;
        if (i == 0) {
            Context context = BaseApp.context;
            // Throws if BaseApp.context has not been assigned yet, so this must run after the
            // application context is set.
            kotlin.jvm.internal.Intrinsics.checkNotNull(context);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            // With no parent, the root's layout params are not applied, so params are set
            // explicitly below.
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            // -1 is MATCH_PARENT for both width and height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "toastLayout");
            inflate.setLayoutParams(layoutParams);
            // Creating a Toast needs a thread with a Looper, usually the main thread.
            Toast toast = new Toast(context);
            toast.setView(inflate);
            toast.setMargin(0.0f, 0.0f);
            // Duration 0 is Toast.LENGTH_SHORT.
            toast.setDuration(0);
            // Gravity 119 is Gravity.FILL. With zero offsets and zero margins, the view covers the
            // screen.
            toast.setGravity(119, 0, 0);
            toast.show();
            return oVar;
        } else if (i == 1) {
            Context context2 = BaseApp.context;
            kotlin.jvm.internal.Intrinsics.checkNotNull(context2);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context2, "context");
            View inflate2 = LayoutInflater.from(context2).inflate(R.layout.layout_toast, null);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate2, "toastLayout");
            inflate2.setLayoutParams(layoutParams2);
            Toast toast2 = new Toast(context2);
            toast2.setView(inflate2);
            toast2.setMargin(0.0f, 0.0f);
            toast2.setDuration(0);
            toast2.setGravity(119, 0, 0);
            toast2.show();
            return oVar;
        } else {
            throw null;
        }
    }

    public ShowToastFunction(int i) {
        super(0);
        this.kind = i;
    }
}

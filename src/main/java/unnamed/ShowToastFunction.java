package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.vpn.BaseApp;

/**
 * Both kinds show the same custom-view toast from BaseApp.context and return d2.o.a. Each call
 * builds and shows a new Toast.
 */
public final class ShowToastFunction extends d2.v.b.k implements d2.v.a.a {
    public static final ShowToastFunction PRIMARY = new ShowToastFunction(0);
    public static final ShowToastFunction SECONDARY = new ShowToastFunction(1);
    public final int kind;

    @Override
    public final Object b() {
        d2.o oVar = d2.o.a;
        int i = this.kind;
        if (i == 0) {
            Context context = BaseApp.context;
            d2.v.b.j.c(context);
            d2.v.b.j.e(context, "context");
            // The layout is inflated without a parent, so the root's own layout attributes are not
            // applied; the params set next take their place.
            View inflate = LayoutInflater.from(context).inflate(2131492971, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            d2.v.b.j.d(inflate, "toastLayout");
            inflate.setLayoutParams(layoutParams);
            Toast toast = new Toast(context);
            toast.setView(inflate);
            // Zero margins keep the view exactly where the gravity places it.
            toast.setMargin(0.0f, 0.0f);
            toast.setDuration(0);
            toast.setGravity(119, 0, 0);
            toast.show();
            return oVar;
        } else if (i == 1) {
            Context context2 = BaseApp.context;
            d2.v.b.j.c(context2);
            d2.v.b.j.e(context2, "context");
            View inflate2 = LayoutInflater.from(context2).inflate(2131492971, null);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -1);
            d2.v.b.j.d(inflate2, "toastLayout");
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

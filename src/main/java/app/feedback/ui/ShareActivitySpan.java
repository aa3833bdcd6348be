/*
 * A clickable text span that opens ShareActivity using the clicked widget's context. Nothing
 * happens if that view has no context.
 */
package app.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.miderex.vpnmaster.slider.ui.activity.ShareActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ShareActivitySpan extends ClickableSpan {
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        Context context = view.getContext();
        if (context != null) {
            context.startActivity(new Intent(view.getContext(), ShareActivity.class));
        }
    }
}

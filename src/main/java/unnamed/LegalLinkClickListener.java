/*
 * Handles taps on links of an about screen. Kinds 0 and 1 open HtmlActivity on one of two bundled
 * asset pages, and kind 2 opens a Facebook page through FacebookRepository. Every kind casts the
 * host to AboutFragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.miderex.vpnmaster.html.activity.HtmlActivity;

import app.slider.FacebookRepository;
import app.feedback.ui.AboutFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LegalLinkClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public LegalLinkClickListener(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Intent intent = new Intent(((AboutFragment) this.host).getContext(), (Class<?>) HtmlActivity.class);
                // HtmlActivity is given the page address under this extra key; the two link kinds
                // differ only in the asset file.
                intent.putExtra("com.miderex.core.KEY_HTML_URL", "file:///android_asset/tos.html");
                ((AboutFragment) this.host).startActivity(intent);
                return;
            case 1:
                Intent intent2 = new Intent(((AboutFragment) this.host).getContext(), (Class<?>) HtmlActivity.class);
                intent2.putExtra("com.miderex.core.KEY_HTML_URL", "file:///android_asset/policy.html");
                ((AboutFragment) this.host).startActivity(intent2);
                return;
            case 2:
                FacebookRepository facebookRepository0 = FacebookRepository.instance;
                FacebookRepository facebookRepository = FacebookRepository.getInstance();
                Context context = ((AboutFragment) this.host).getContext();
                // Throws when the fragment has no context, for example once detached, instead of
                // passing null on.
                Intrinsics.checkNotNull(context);
                FacebookRepository.openFacebookPage(facebookRepository, context, 0L, 2);
                return;
            default:
                // Unknown kinds throw a NullPointerException on click.
                throw null;
        }
    }
}

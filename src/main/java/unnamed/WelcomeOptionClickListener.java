/*
 * Click handler for the three options of the onboarding screen, with owner being the
 * OnboardingFragment. Type 0 leaves onboarding for HomeActivity. Type 1 shows the bundled policy
 * page and type 2 the terms page, both in HtmlActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.html.activity.HtmlActivity;
import com.miderex.vpnmaster.welcome.WelcomeViewModel;

import app.ads.CoroutineUtils;
import app.welcome.ui.OnboardingFragment;
import androidx.lifecycle.ViewModelKt;

public final class WelcomeOptionClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;

    public WelcomeOptionClickListener(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The welcome view model's scope goes to CoroutineUtils.cancelScope before
                // HomeActivity starts and before the host is finished.
                CoroutineUtils.cancelScope(ViewModelKt.getViewModelScope((WelcomeViewModel) ((OnboardingFragment) this.owner).viewModel.getValue()), null, 1);
                ((OnboardingFragment) this.owner).startActivity(new Intent(((OnboardingFragment) this.owner).getContext(), HomeActivity.class));
                OnboardingFragment onboardingFragment = (OnboardingFragment) this.owner;
                Activity activity2 = onboardingFragment.getActivity();
                // Finishing the host activity keeps onboarding from staying underneath
                // HomeActivity. If the fragment is detached, HomeActivity still starts but nothing
                // is finished.
                if (activity2 != null) {
                    activity2.finish();
                    return;
                }
                return;
            case 1:
                Intent intent = new Intent(((OnboardingFragment) this.owner).getContext(), HtmlActivity.class);
                intent.putExtra("com.miderex.core.KEY_HTML_URL", "file:///android_asset/policy.html");
                ((OnboardingFragment) this.owner).startActivity(intent);
                return;
            case 2:
                Intent intent2 = new Intent(((OnboardingFragment) this.owner).getContext(), HtmlActivity.class);
                intent2.putExtra("com.miderex.core.KEY_HTML_URL", "file:///android_asset/tos.html");
                ((OnboardingFragment) this.owner).startActivity(intent2);
                return;
            default:
                throw null;
        }
    }
}

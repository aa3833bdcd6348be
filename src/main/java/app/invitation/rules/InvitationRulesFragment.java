/*
 * Fragment that only inflates the rewarded invitation rules layout. It keeps no state, so
 * clearViewCache has nothing to clear and the lifecycle overrides simply defer to BaseFragment.
 */
package app.invitation.rules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads2.BaseFragment;

import com.miderex.vpnmaster.R;

import kotlin.jvm.internal.Intrinsics;

public final class InvitationRulesFragment extends BaseFragment {
  public static final InvitationRulesFragment Companion = null;

  static {
    // The simple class name is computed and null-checked when the class loads, then discarded.
    Intrinsics.checkNotNullExpressionValue(InvitationRulesFragment.class.getSimpleName(), "InvitationRulesFragment::class.java.simpleName");
  }

  public static InvitationRulesFragment newInstance() {
    return new InvitationRulesFragment();
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false, so the fragment manager adds the view to the container itself.
    return inflater.inflate(R.layout.fragment_rewarded_invitation_rules, container, false);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void clearViewCache() {
  }

  public void onDestroyView() {
    super.onDestroyView();
  }
}

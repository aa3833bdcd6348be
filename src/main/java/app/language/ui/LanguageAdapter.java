/*
 * Lists the app's languages in a RecyclerView and switches language on tap. Two parallel lists are
 * held: languages gives the label at each position and languageCodes gives the code at the same
 * position, so both must share length and order. getItemCount follows languages. Binding
 * highlights the row whose code equals AppApplication.currentLanguage. A tap stores the code in
 * memory and in shared preferences, restarts HomeActivity in a new task and, under some
 * conditions, asks the HomeViewModel to load an ad.
 */
package app.language.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.datasource.PrefsHolder;
import app.datasource.ServerPrefs;
import app.vpn.home.VpnManager;

import com.miderex.vpnmaster.AppApplication;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.HomeViewModel;
import com.miderex.vpnmaster.home.ui.activity.HomeActivity;
import com.miderex.vpnmaster.slider.ui.activity.LanguageActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null. If it is, a tap whose save succeeds throws at checkNotNull.
     */
    public final LanguageActivity activity;
    public final List<String> languageCodes;
    public final List<String> languages;

    /**
     * A row holder that handles its own clicks. selectedCode is set on every bind, but the click
     * reads the code from the adapter's list instead.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView languageText;
        public final ImageView checkIcon;
        public String selectedCode;

        public LanguageViewHolder(View view) {
            super(view);
            this.languageText = (TextView) view.findViewById(R.id.tv_language);
            this.checkIcon = (ImageView) view.findViewById(R.id.iv_language_check);
            view.setOnClickListener(this);
            // Holds "en" until the first bind overwrites it.
            this.selectedCode = "en";
        }

        @Override
        public void onClick(View view) {
            String languageCode = (String) LanguageAdapter.this.languageCodes.get(getAdapterPosition());
            Intrinsics.checkNotNullParameter(languageCode, "preferredLanguage");
            AppApplication.Companion companion = AppApplication.Companion;
            // The in-memory language changes before the write, so it stays changed even if saving
            // fails below.
            AppApplication.currentLanguage = languageCode;
            SharedPreferences preferences = PrefsHolder.prefs;
            boolean putString;
            SharedPreferences.Editor editor;
            SharedPreferences.Editor editor2;
            // Missing preferences, or a null at any step, counts as a failed save. commit writes
            // synchronously and reports whether the write succeeded.
            if (preferences != null && (editor = preferences.edit()) != null
                    && (editor2 = editor.putString("CurrentLanguage", languageCode)) != null) {
                putString = editor2.commit();
            } else {
                putString = false;
            }
            if (putString) {
                LanguageActivity languageActivity2 = LanguageAdapter.this.activity;
                Intrinsics.checkNotNull(languageActivity2);
                Intent intent = new Intent(LanguageAdapter.this.activity, HomeActivity.class);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so HomeActivity
                // starts in a new task with the existing activities cleared.
                intent.setFlags(268468224);
                LanguageActivity languageActivity3 = LanguageAdapter.this.activity;
                if (languageActivity3 != null) {
                    // Passing 0 for both animations turns off the transition.
                    languageActivity3.overridePendingTransition(0, 0);
                }
                languageActivity2.startActivity(intent);
                ServerPrefs serverPrefs = ServerPrefs.instance;
                // The ad load is tried only while premiumSynced is false and the VPN is connected.
                if (!ServerPrefs.premiumSynced) {
                    VpnManager vpnManager = VpnManager.instance;
                    if (vpnManager == null) {
                        // The shared VpnManager is created with a double check: the second null
                        // check inside the lock stops two threads from both creating an instance.
                        synchronized (VpnManager.class) {
                            if (VpnManager.instance == null) {
                                VpnManager.instance = new VpnManager(null);
                            }
                        }
                        vpnManager = VpnManager.instance;
                    }
                    Intrinsics.checkNotNull(vpnManager);
                    if (vpnManager.isConnected()) {
                        LanguageActivity languageActivity4 = LanguageAdapter.this.activity;
                        if (languageActivity4 != null) {
                            // A missing activity or view model ends the click without loading an
                            // ad.
                            HomeViewModel homeViewModel = (HomeViewModel) languageActivity4.viewModel.getValue();
                            if (homeViewModel != null) {
                                homeViewModel.loadAd(null);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // Reached only when the preference write failed. The user sees a short failure toast,
            // and nothing is restarted.
            View view2 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "itemView");
            Context context = view2.getContext();
            View view3 = this.itemView;
            Intrinsics.checkNotNullExpressionValue(view3, "itemView");
            Toast.makeText(context, view3.getContext().getString(R.string.feedback_submitted_failed), 0).show();
        }
    }

    /**
     * recyclerView is checked for null but not kept.
     */
    public LanguageAdapter(List<String> list, List<String> list2, RecyclerView recyclerView, LanguageActivity languageActivity) {
        Intrinsics.checkNotNullParameter(list, "languages");
        Intrinsics.checkNotNullParameter(list2, "languageCodes");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        this.languages = list;
        this.languageCodes = list2;
        this.activity = languageActivity;
    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A holder of any other type is left unbound.
        LanguageViewHolder languageViewHolder = (LanguageViewHolder) (!(holder instanceof LanguageViewHolder) ? null : holder);
        if (languageViewHolder != null) {
            TextView textView = languageViewHolder.languageText;
            Intrinsics.checkNotNullExpressionValue(textView, "tvLanguage");
            textView.setText(this.languages.get(i));
            String code = this.languageCodes.get(i);
            languageViewHolder.selectedCode = code;
            AppApplication.Companion companion = AppApplication.Companion;
            // For example, with currentLanguage "en", the row whose code is "en" gets text color
            // #B2770F and a visible check (0 is VISIBLE). Every other row gets black text and a
            // hidden check (8 is GONE).
            if (Intrinsics.areEqual(code, AppApplication.currentLanguage)) {
                languageViewHolder.languageText.setTextColor(Color.parseColor("#B2770F"));
                ImageView imageView = languageViewHolder.checkIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "ivLanguageCheck");
                imageView.setVisibility(0);
                return;
            }
            // Rows are recycled, so the unselected look must be set here. Otherwise a reused row
            // would keep an old check mark and color.
            languageViewHolder.languageText.setTextColor(Color.parseColor("#000000"));
            ImageView imageView2 = languageViewHolder.checkIcon;
            Intrinsics.checkNotNullExpressionValue(imageView2, "ivLanguageCheck");
            imageView2.setVisibility(8);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_language, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new LanguageViewHolder(inflate);
    }

    @Override
    public int getItemViewType(int i) {
        // Position 0 reports type 0 and every other position type 1. onCreateViewHolder ignores
        // the type and inflates item_language for both.
        return i != 0 ? 1 : 0;
    }
}

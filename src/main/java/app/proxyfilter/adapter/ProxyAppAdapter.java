/*
 * Shows the app list and edits it in place: each row reads an AppInfo's notUsingProxy flag, and a
 * tap flips that flag on the same object and redraws the row. The adapter keeps the list it is
 * given rather than a copy, so the fragment reads the choices straight from its own AppInfo
 * objects.
 */
package app.proxyfilter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.miderex.vpnmaster.R;
import com.miderex.vpnmaster.home.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

import app.filter.ui.ProxyFilterFragment;

/**
 * One row per app of the proxy list: icon, name and a check that is set while the app does not
 * use the proxy. Tapping a row switches the check and tells the fragment's onAllChanged.
 */
public final class ProxyAppAdapter extends RecyclerView.Adapter<ProxyAppAdapter.AppViewHolder> {
    public final ProxyFilterFragment fragment;
    public List<AppInfo> apps = new ArrayList<>();

    public ProxyAppAdapter(ProxyFilterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Keeps the given list itself, so taps change the caller's AppInfo objects; every row is
     * redrawn.
     */
    public final void setApps(List<AppInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_proxy_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppInfo app = this.apps.get(position);
        holder.name.setText(app.getName());
        // Boolean.TRUE.equals treats a null flag as false, so an app never set shows unchecked.
        // The check is driven by the view's selected state, not a checked state.
        holder.check.setSelected(Boolean.TRUE.equals(app.getNotUsingProxy()));
        // The icon comes from the package manager through the app's Glide model loader for AppInfo.
        Glide.with(holder.icon).load(app).into(holder.icon);
        // A new listener is set on each bind, so a recycled row's earlier listener, which captured
        // a different app, is replaced.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the app captured at bind time: null or false becomes true, and true
                // becomes false.
                app.setNotUsingProxy(!Boolean.TRUE.equals(app.getNotUsingProxy()));
                // The position is read at tap time, because the row may have moved since it was
                // bound.
                notifyItemChanged(holder.getAdapterPosition());
                // onAllChanged may be unset; the app's flag still changes then, only the fragment
                // is not told.
                if (fragment.onAllChanged != null) {
                    fragment.onAllChanged.invoke();
                }
            }
        });
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final View check;

        public AppViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.iv_icon);
            this.name = itemView.findViewById(R.id.tv_title);
            this.check = itemView.findViewById(R.id.cb_checkbox);
        }
    }
}

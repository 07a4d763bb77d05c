/*
 * Shows member profiles as themed rows with photo, name, first organization and job title. The
 * constructor builds a light-theme styler from the application's theme provider, and each new
 * holder uses it to style its children once. The base onBindViewHolder looks up the profile by
 * position and hands it to bindItem. bindItem fills the views and attaches the click listener and
 * tag through bindViews.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.model.entities.MemberProfile;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

public class PlayerAdapter extends BaseRecyclerAdapter<MemberProfile, PlayerAdapter.PlayerViewHolder> {

    /**
     * Must be set before any holder is created, because the inner PlayerViewHolder reads it in its
     * constructor.
     */
    private ThemeViewStyler viewBinder;

    public PlayerAdapter(Activity activity, View.OnClickListener clickListener) {
        super(clickListener);
        final PositionInApplication app = (PositionInApplication) activity.getApplicationContext();
        final ThemeProvider themeProvider = app.getThemeProvider();
        viewBinder = new LightViewStyler(themeProvider.getTheme());
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlayerViewHolder(inflateView(R.layout.list_item_player, parent));
    }

    @Override
    public void bindItem(PlayerViewHolder holder, MemberProfile item) {
        // The base getItem returns null for a position past the end of the list, so such a bind
        // leaves the holder untouched.
        if (item == null)
            return;

        holder.name.setText(item.getName() != null ? item.getName() : "");
        // Reads only the first organization, so each bound profile needs at least one in its list,
        // or get(0) throws.
        holder.organization.setText(item.getOrganizations().getList().get(0).getName());
        holder.position.setText(item.getJobTitle());
        ImageLoader.getInstance().loadRoundedDecodedBitmap(holder.photo, item.getAvatar(), R.drawable.ic_placeholder_user_vector);

        // While the adapter is enabled, this sets the shared click listener and tags the row with
        // the profile, so the listener can read the clicked profile from the view's tag.
        bindViews(item, holder.itemView);
    }

    protected class PlayerViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        TextView name;
        TextView organization;
        TextView position;

        public PlayerViewHolder(View itemView) {
            super(itemView);

            viewBinder.styleChildren((ViewGroup) itemView);

            LinearLayout linearLayout = itemView.findViewById(R.id.llPlayers);
            photo = itemView.findViewById(R.id.uaPlayer);
            name = itemView.findViewById(R.id.tvPlayerName);
            organization = itemView.findViewById(R.id.tvOrganizationPlayer);
            position = itemView.findViewById(R.id.tvPositionPlayer);
        }
    }
}

/*
 * Lists organizations with a name, rounded logo and follow button, and hides the button once an
 * organization counts as followed. Followed state comes from the item's own flag or from
 * followedIds, the ids followed through this adapter. A recycled row rebound after a tap therefore
 * hides its button even though the item itself was not updated. A tap by a signed-in user records
 * the id, relabels the button and runs the injected OrganizationCountRequest for that id; a guest
 * gets a sign-up dialog instead and nothing is recorded.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.HashSet;
import java.util.Set;

public class FollowOrganizationAdapter extends BaseRecyclerAdapter<FeedItem2, FollowOrganizationAdapter.FollowViewHolder> {
    private Activity activity;
    private OrganizationCountRequest followController;
    /**
     * Ids followed during this adapter's life; entries are only ever added, so a follow survives
     * row recycling but not a new adapter instance.
     */
    private final Set<Object> followedIds = new HashSet<>();

    public FollowOrganizationAdapter(Activity activity, View.OnClickListener onClickListener,
                                     OrganizationCountRequest followController) {
        super(onClickListener);
        this.activity = activity;
        this.followController = followController;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public FollowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflateView(R.layout.list_item_organizations, parent);
        return new FollowViewHolder(v);
    }

    @Override
    protected void bindItem(final FollowViewHolder holder, final FeedItem2 item) {
        holder.name.setText(item.getName());
        ImageLoader.getInstance().loadRoundedWithPlaceholder(holder.logo, item.getLogo(), 8, R.drawable.ic_org_placeholder);
        // Either source is enough, e.g. an item whose isFollows is false but whose id was tapped
        // earlier still counts as followed.
        final boolean follows = item.isFollows() || followedIds.contains(item.getId());
        holder.followButton.setVisibility(follows ? View.GONE : View.VISIBLE);
        if (!follows) {
            updateFollowButton(holder.followButton, false);
            holder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the follows flag stored at the end of bindItem and becomes
                    // true after a successful tap, so only a row that is not yet followed reacts.
                    if (holder.followButton.getTag() != null && !(Boolean) holder.followButton.getTag()) {
                        if (UserSession.getInstance().isGuest()) {
                            SignUpDialog.createSignUpDialog(activity).show();

                        } else {
                            // The listener is dropped before the request runs, so further taps on
                            // this row cannot start a second request.
                            holder.followButton.setOnClickListener(null);
                            updateFollowButton(holder.followButton, true);
                            holder.followButton.setTag(true);
                            followedIds.add(item.getId());
                            followController.setOrganizationId(item.getId());
                            followController.execute();
                        }
                    }
                }
            });
        } else {
            holder.followButton.setOnClickListener(null);
        }
        // Stored after the listener is attached; the click handler reads this tag to decide
        // whether the row may still follow.
        holder.followButton.setTag(follows);
        bindViews(item, holder.itemView);
    }

    /**
     * Shows the following label in the theme's colorSecondary or the follow label in colorPrimary,
     * both resolved against the activity.
     */
    private void updateFollowButton(TextView followButton, boolean follows) {
        followButton.setText(activity.getString(follows ? R.string.following : R.string.follow));
        followButton.setTextColor(ThemeAttrUtils.getThemeAttrValue(activity,
                follows ? R.attr.colorSecondary : R.attr.colorPrimary));
    }


    class FollowViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView followButton;
        ImageView logo;

        /**
         * The application context must be a PositionInApplication, or the cast throws
         * ClassCastException; theming is applied to every child before the views are looked up.
         */
        public FollowViewHolder(View view) {
            super(view);
            ThemeProvider themeProvider = ((PositionInApplication) view.getContext().getApplicationContext()).getThemeProvider();
            ThemeViewStyler themeViewStyler = new LightViewStyler(themeProvider.getTheme());
            themeViewStyler.styleChildren((ViewGroup) view);
            logo = (ImageView) view.findViewById(R.id.ivLogo);
            name = (TextView) view.findViewById(R.id.tvName);
            followButton = (TextView) view.findViewById(R.id.tvFollow);
        }
    }

}

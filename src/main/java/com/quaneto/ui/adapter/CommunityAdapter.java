/*
 * Binds each Community to a list card with title, member count, access-type icon and text,
 * description and cover, plus action views. Whether each action view is shown depends on the
 * community's role and its UI actions, checked through PermissionManager. The visibility steps run
 * in a fixed order: the post button is set first and can be hidden again by the invited state
 * further down. The theme is read once in the constructor for the cover placeholder, and each
 * holder also styles its own children. The card and its action views are handed to the base
 * class's bindViews together with the community.
 */
package com.quaneto.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.common.widget.CoverView;
import com.quaneto.descriptor.FieldBinder;
import com.quaneto.descriptor.GroupPrivacyResources;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.Visibility;
import com.quaneto.orm.feed.Community;
import com.quaneto.permission.PermissionManager;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.values.ThemeValues;
import com.sarcs.members.R;

public class CommunityAdapter extends BaseRecyclerAdapter<Community, CommunityAdapter.CommunityViewHolder> {

    /**
     * Read from the application's ThemeProvider once in the constructor; used only for the cover
     * placeholder icon.
     */
    private ThemeValues theme;
    private Context context;

    public CommunityAdapter(Context context, View.OnClickListener clickListener) {
        super(clickListener);
        this.context = context;
        ThemeProvider themeProvider = ((PositionInApplication) context.getApplicationContext())
                .getThemeProvider();
        theme = themeProvider.getTheme();
    }

    @Override
    public void bindItem(final CommunityViewHolder holder, Community community) {
        holder.titleView.setText(community.getName());
        // The n_members format string is filled with getActiveMembersCount.
        holder.membersCountView.setText(String.format(context.getString(R.string.n_members), community.getActiveMembersCount()));
        // GroupPrivacyResources maps the access type to resource ids. readField returns an Object,
        // which is cast to the Integer resource id the setters expect.
        FieldBinder binder = new GroupPrivacyResources(community.getAccessType());
        holder.accessIcon.setImageResource((Integer) binder.readField(GroupPrivacyResources.GroupPrivacyField.ICON16));
        holder.accessText.setText((Integer) binder.readField(GroupPrivacyResources.GroupPrivacyField.TEXT));
        holder.descriptionView.setText(community.getDescription());

        holder.viewButton.setVisibility(View.VISIBLE);

        // Shown if the role allows posting for these UI actions, or if the access type is PRIVATE;
        // the invited check below can still hide it.
        holder.postButton.setVisibility(community.getRole().canPost(community.getUiActions()) || Visibility.PRIVATE
                .equals(community.getAccessType()) ? View.VISIBLE : View.GONE);
        holder.coverView.bindWithPlaceholder(community.getCover(), theme.getNoGroupChatsIcon());

        // The count returned by countActiveMembers is what the pending-requests banner shows and
        // tests.
        int pendingCount = community.countActiveMembers();

        // The banner appears only when the role may accept requests and the count is above zero.
        // The plural form is chosen by the count, and the count and the community name fill its
        // arguments. For example, a count of 3 picks the plural form with "3" and the name.
        if (community.getRole().canAcceptRequest(community.getUiActions()) && pendingCount > 0) {
            holder.pendingView.setVisibility(View.VISIBLE);
            TextView textView = (TextView) holder.pendingView.findViewById(R.id.tv_pending_title);
            textView.setText(context.getResources().getQuantityString(R.plurals.n_new_pending_requests_to_join,
                    pendingCount, pendingCount, community.getName()));
        } else {
            holder.pendingView.setVisibility(View.GONE);
        }

        // Runs after the post-button rule, so an invitee never sees the post button, whatever the
        // role allows.
        if (community.getRole() == CommunityRole.ROLE_INVITEE || PermissionManager.getInstance()
                .containsAction(community.getUiActions(), "ACCEPT_INVITE")) {
            holder.invitedView.setVisibility(View.VISIBLE);
            holder.postButton.setVisibility(View.GONE);
        } else {
            holder.invitedView.setVisibility(View.GONE);
        }

        // The invite button depends only on whether the UI actions contain "INVITE", not on the
        // role.
        if (PermissionManager.getInstance().containsAction(community.getUiActions(), "INVITE")) {
            holder.inviteButton.setVisibility(View.VISIBLE);
        } else {
            holder.inviteButton.setVisibility(View.GONE);
        }

        // The whole card and each action view are passed together, so the base class receives
        // every clickable view for this community.
        bindViews(community, holder.itemView, holder.viewButton, holder.postButton,
                holder.inviteButton, holder.pendingView, holder.coverView);
    }

    @Override
    public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflateView(R.layout.list_item_community, parent);
        return new CommunityViewHolder(view);
    }

    /**
     * Each field is looked up once per inflated card and reused whenever the holder is rebound.
     */
    protected static class CommunityViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView descriptionView;
        private final ImageView accessIcon;
        private final TextView accessText;
        private final TextView membersCountView;
        private final View postButton;
        private final View inviteButton;
        private final View viewButton;
        private final View pendingView;
        private final ViewGroup invitedView;
        private final CoverView coverView;

        public CommunityViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.community_item_title);
            descriptionView = (TextView) view.findViewById(R.id.community_item_description);
            postButton = view.findViewById(R.id.community_item_post_button);
            inviteButton = view.findViewById(R.id.community_item_invite_button);
            viewButton = view.findViewById(R.id.community_item_view_button);
            accessIcon = (ImageView) view.findViewById(R.id.iv_community_info_accesstype);
            accessText = (TextView) view.findViewById(R.id.tv_community_info_accesstype);
            membersCountView = (TextView) view.findViewById(R.id.tv_community_info_members_count);
            pendingView = view.findViewById(R.id.ll_pending_view);
            invitedView = (ViewGroup) view.findViewById(R.id.ll_community_invited);
            coverView = (CoverView) view.findViewById(R.id.cover_view);
            // Styling runs after the lookups and affects only how the children look, not which
            // views the fields hold.
            ThemeProvider themeProvider = ((PositionInApplication) view.getContext()
                    .getApplicationContext()).getThemeProvider();
            new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) view);
        }
    }
}

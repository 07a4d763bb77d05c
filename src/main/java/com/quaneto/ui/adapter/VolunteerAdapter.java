/*
 * Renders feed items with community content as volunteer cards. Each card shows a title, the
 * formatted active-member count, the description, an image or placeholder, a video marker, and
 * post and leave buttons whose visibility the role decides from the community's UI actions. A
 * pending-requests banner appears only when those actions include APPROVE_JOIN and the
 * active-member count is above zero. Every row uses one layout, which is also reported as the
 * content view type. All interactive views are passed with the item to the inherited bindViews.
 */
package com.quaneto.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.model.Entity;
import com.quaneto.permission.PermissionManager;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StreamUtils;
import com.sarcs.members.R;

public class VolunteerAdapter extends HeaderAdapter {

    private Context context;

    public VolunteerAdapter(Context context, View.OnClickListener onClickListener) {
        super(null, onClickListener);
        this.context = context;
    }


    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, Entity entity) {
        // Every entity is a FeedItem2 and every holder a HeaderViewHolder, as in OrganizationAdapter.
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        // Every entity bound here must be a FeedItem2 whose typed content is a Community. Neither
        // cast is checked.
        FeedItem2 item = (FeedItem2) entity;

        // The cast holds because onCreateViewHolder creates only VolunteerViewHolder instances.
        VolunteerViewHolder volunteerViewHolder = (VolunteerViewHolder)holder;
        volunteerViewHolder.titleView.setText(item.getName());
        Community volunteer = item.getTypedContent();
        // The n_volunteers string is formatted with the active-member count. For example, a count
        // of 12 fills the string's placeholder with 12.
        volunteerViewHolder.memberCountView.setText(String.format(context.getString(R.string.n_volunteers), volunteer.getActiveMembersCount()));
        volunteerViewHolder.descriptionView.setText(volunteer.getDescription());
        // The view button is shown on every card, while post and leave depend on what the role
        // allows for the community's UI actions.
        volunteerViewHolder.viewButton.setVisibility(View.VISIBLE);
        volunteerViewHolder.postButton.setVisibility(volunteer.getRole().canPost(volunteer.getUiActions()) ? View.VISIBLE : View.GONE);
        volunteerViewHolder.leaveButton.setVisibility(volunteer.getRole().canLeave(volunteer.getUiActions()) ? View.VISIBLE : View.GONE);

        if (TextUtils.isEmpty(volunteer.getAvatar())) {
            volunteerViewHolder.productPlaceholder.setVisibility(View.VISIBLE);
        } else {
            volunteerViewHolder.productPlaceholder.setVisibility(View.GONE);
        }

        // The item's image url settles the image area. With a url, the image is loaded
        // centre-cropped and the placeholder hidden. Without one, the image is removed and the
        // placeholder shown.
        String imageUrl = item.getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            volunteerViewHolder.productPlaceholder.setVisibility(View.GONE);
            volunteerViewHolder.imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCenterCrop(volunteerViewHolder.imageView, imageUrl);
        } else {
            volunteerViewHolder.imageView.setVisibility(View.GONE);
            volunteerViewHolder.productPlaceholder.setVisibility(View.VISIBLE);
        }

        // Visibility is set in both branches so a recycled card does not keep the previous item's
        // video marker.
        if(StreamUtils.isVod(item)) {
            volunteerViewHolder.videoButton.setVisibility(View.VISIBLE);
        } else {
            volunteerViewHolder.videoButton.setVisibility(View.GONE);
        }

        int numberOfActive = volunteer.countActiveMembers();
        // The banner is looked up in the row on each bind, since the holder keeps no field for it.
        View pendingJoinView = volunteerViewHolder.itemView.findViewById(R.id.ll_pending_view);
        // Pending join requests are only shown to members allowed to approve them
        if (PermissionManager.getInstance().hasAction(volunteer.getUiActions(), "APPROVE_JOIN")) {
            // The count serves both as the plural quantity and as the first format argument, with
            // the community name second. For example, 3 selects the plural form for three and
            // inserts 3 and the name.
            if (numberOfActive > 0) {
                pendingJoinView.setVisibility(View.VISIBLE);
                TextView pendingViewTitle = pendingJoinView.findViewById(R.id.tv_pending_title);
                pendingViewTitle.setText(context.getResources().getQuantityString(R.plurals.n_new_pending_requests_to_join,
                    numberOfActive, numberOfActive, volunteer.getName()));
            } else {
                pendingJoinView.setVisibility(View.GONE);
            }
        } else {
            pendingJoinView.setVisibility(View.GONE);
        }

        // The pending banner and the video marker are passed along with the three buttons, so
        // bindViews receives every interactive part of the card.
        bindViews(item, volunteerViewHolder.itemView,
            volunteerViewHolder.viewButton,
            volunteerViewHolder.postButton,
            volunteerViewHolder.leaveButton,
            pendingJoinView,
            volunteerViewHolder.videoButton);
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VolunteerViewHolder(inflateView(R.layout.list_item_volunteer, viewGroup));
    }

    /**
     * The requested type is ignored and the layout id is returned as the view type. Every content
     * row therefore shares one type, matching onCreateViewHolder, which also ignores viewType.
     */
    @Override
    protected int getContentViewType(int type) {
        return R.layout.list_item_volunteer;
    }

    /**
     * A static holder with public fields that bindItem writes directly. It themes its own row from
     * the application's theme provider.
     */
    protected static class VolunteerViewHolder extends HeaderViewHolder{


        public ImageView productPlaceholder;
        public TextView titleView;
        public TextView memberCountView;
        public TextView descriptionView;
        public View postButton;
        public View leaveButton;
        public View viewButton;
        public ImageView imageView;
        private final ImageView videoButton;

        public VolunteerViewHolder(View view) {
            super(view);
            ThemeProvider themeProvider = ((PositionInApplication)itemView.getContext().getApplicationContext()).getThemeProvider();
            new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) itemView);
            productPlaceholder = (ImageView) view.findViewById(R.id.product_placeholder);
            titleView = (TextView) view.findViewById(R.id.community_item_title);
            memberCountView = (TextView) view.findViewById(R.id.community_item_member_count);
            descriptionView = (TextView) view.findViewById(R.id.community_item_description);
            postButton = view.findViewById(R.id.community_item_post_button);
            leaveButton = view.findViewById(R.id.community_item_leave_button);
            viewButton = view.findViewById(R.id.community_item_view_button);
            imageView = (ImageView) view.findViewById(R.id.community_item_image);
            videoButton = view.findViewById(R.id.play_video_button);
        }

    }
}

/*
 * Renders the horizontal cards of one section of the For You feed. The FeedType passed to the
 * constructor chooses both the row layout and how each FeedItem2 is bound. Organization cards show
 * a logo, the name and a follow button that runs the shared OrganizationCountRequest for that
 * organization. Event and group cards show a cover or a tinted placeholder, a time or organization
 * line, and the name. Items and the click listener live in BaseRecyclerAdapter, which calls
 * bindItem; after binding, the item is given the type and handed to bindViews.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.attachment.MimeType;
import com.quaneto.enums.FeedType;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.session.UserSession;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.startup.SignUpDialog;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class ForYouAdapter extends BaseRecyclerAdapter<FeedItem2, ForYouAdapter.ForYouViewHolder> {

    private FeedType type;
    private Activity activity;
    /**
     * Replaced by each new view holder; bindItem reads the current theme from it for placeholder
     * tints.
     */
    private LightViewStyler themeApplier;
    /**
     * One request object is shared by every card; a follow tap sets its organization id and
     * executes it.
     */
    private OrganizationCountRequest followAction;

    class ForYouViewHolder extends RecyclerView.ViewHolder {

        ImageView placeholderImage;
        ImageView coverImage;
        TextView timeText;
        TextView descriptionText;

        TextView nameText;
        ImageView logoImage;
        TextView followButton;

        public ForYouViewHolder(View itemView) {
            super(itemView);
            ThemeProvider themeProvider = ((PositionInApplication)itemView.getContext()
                    .getApplicationContext()).getThemeProvider();
            themeApplier = new LightViewStyler(themeProvider.getTheme());
            themeApplier.styleGroup((ViewGroup) itemView);
            CardView cardView = (CardView) itemView.findViewById(R.id.cvItem);
            placeholderImage = itemView.findViewById(R.id.ivPlaceholder);
            coverImage = itemView.findViewById(R.id.ivCover);
            timeText = itemView.findViewById(R.id.tvTime);
            descriptionText = itemView.findViewById(R.id.tvText);
            nameText = itemView.findViewById(R.id.tvName);
            logoImage = itemView.findViewById(R.id.ivLogo);
            followButton = itemView.findViewById(R.id.tvFollow);
        }
    }

    public ForYouAdapter(FeedType type, Activity activity,
                         View.OnClickListener clickListener, OrganizationCountRequest followAction) {
        super(clickListener);
        this.type = type;
        this.activity = activity;
        this.followAction = followAction;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public ForYouViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = R.layout.list_item_for_you;
        // Only TYPE_ORGANIZATION has its own layout; every other type uses the default card
        // layout.
        switch (type) {
            case TYPE_ORGANIZATION:
                layout = R.layout.organization_list_item_for_you;
                break;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ForYouViewHolder(view);
    }

    @Override
    protected void bindItem(ForYouViewHolder holder, FeedItem2 item) {
        switch (type) {
            case TYPE_ORGANIZATION:
                // Cleared first because a recycled logo view may still carry the tint from a card
                // that had no logo.
                holder.logoImage.clearColorFilter();

                if (item.getLogo() == null) {
                    holder.logoImage.setImageResource(R.drawable.ic_org_placeholder);
                    holder.logoImage.setColorFilter(Color.parseColor(themeApplier.getTheme().getNoImageIcon()));
                } else {
                    ImageLoader.getInstance().loadRoundedWithPlaceholder(holder.logoImage, item.getLogo(),
                            8, R.drawable.ic_org_placeholder);
                }

                holder.nameText.setText(item.getName());
                holder.followButton.setVisibility(item.isFollows() ? View.GONE : View.VISIBLE);

                if (item.isFollows() == false) {
                    setFollowState(holder.followButton, false);
                    holder.followButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The tag holds the follow flag set at bind time; null or true means
                            // the card is not followable and the tap is ignored.
                            if (holder.followButton.getTag() == null || (boolean)holder.followButton.getTag()) {
                                return;
                            }

                            if (UserSession.getInstance().isGuest()) {
                                SignUpDialog.createSignUpDialog(activity).show();
                            } else {
                                // The listener is removed before the request runs so a second tap
                                // cannot send another follow, and the label switches to the
                                // following state at once.
                                holder.followButton.setOnClickListener(null);
                                setFollowState(holder.followButton, true);
                                followAction.setOrganizationId(item.getId());
                                followAction.execute();
                            }

                        }
                    });
                } else {
                    holder.followButton.setOnClickListener(null);
                }

                // Stored after the listener is attached but read only when the button is tapped,
                // so the check in the listener sees this value.
                holder.followButton.setTag(item.isFollows());

                break;
            case TYPE_EVENTS:
            case TYPE_COMMUNITY:
                if (item.getCover() == null) {
                    holder.coverImage.setVisibility(View.GONE);
                    holder.placeholderImage.setVisibility(View.VISIBLE);
                    // Example: an event without a cover shows the event placeholder and a group
                    // without one shows the group placeholder, both tinted with the theme's
                    // no-image colour.
                    holder.placeholderImage.setImageResource(type == FeedType.TYPE_EVENTS ? R.drawable.ic_placeholder_event_48 : R.drawable.ic_placeholder_group_48);
                    themeApplier.tintImage(holder.placeholderImage, Color.parseColor(themeApplier.getTheme().getNoImageIcon()));
                } else {
                    holder.coverImage.setVisibility(View.VISIBLE);
                    holder.placeholderImage.setVisibility(View.GONE);

                    // Video covers use their thumbnail as the image; other covers use their URL.
                    String img = item.getCover().getType() == MimeType.STREAMVIBE_VOD ?
                            item.getCover().getThumbnail() : item.getCover().getUrl();
                    ImageLoader.getInstance().loadCircle(holder.coverImage, img);
                }

                // Cleared so a recycled card never keeps a date or name from another item. Events
                // with both dates get a date range, groups with an organization get its name, and
                // anything else stays blank.
                holder.timeText.setText(null);
                if (type == FeedType.TYPE_EVENTS && item.getStartDate() != null && item.getEndDate() != null) {
                    holder.timeText.setText(DateFormatUtils.formatRangeCompact(activity, item.getStartDate(), item.getEndDate(), item.isAllday()));
                }

                if (item.getOrganization() != null && type == FeedType.TYPE_COMMUNITY) {
                    holder.timeText.setText(item.getOrganization().getName());
                }

                holder.descriptionText.setText(item.getName());
                break;
        }

        // Writes the section type into the item object itself, not a copy, before it is passed to
        // bindViews.
        item.setType(type);
        bindViews(item, holder.itemView);
    }

    private void setFollowState(TextView followTextView, boolean state) {
        // True shows the following text in the secondary colour, and false the follow text in the
        // primary colour, both read from the activity's theme.
        followTextView.setText(activity.getString(state ? R.string.following : R.string.follow));
        followTextView
                .setTextColor(ThemeAttrUtils.getThemeAttrValue(activity,
                        state ? R.attr.colorSecondary : R.attr.colorPrimary));
    }
}

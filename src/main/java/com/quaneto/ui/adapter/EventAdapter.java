/*
 * Renders feed items whose content is an event as feed rows showing an image or avatar, the event
 * name, a date range or the description, and an attendance line coloured by the event's status.
 * One theme styler and one attendance formatter are built per adapter and shared by every row. The
 * holder is an inner class because its constructor and loadImage read the adapter's styler and
 * context. bindItem fills each holder through setters that hide a text view when its text is
 * empty.
 */
package com.quaneto.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.descriptor.AttendanceState;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.orm.feed.Event;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.activity.event.EventsActivity;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StreamUtils;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class EventAdapter extends BaseRecyclerAdapter<FeedItem2, EventAdapter.EventViewHolder> {

    /**
     * Built from the adapter's context, and its formatAttendance result becomes each row's promo
     * line.
     */
    EventsActivity.AttendanceFormatter eventTextFormatter;

    private Context context;
    private LightViewStyler viewDecorator;

    public EventAdapter(Context context, View.OnClickListener clickListener) {
        super(clickListener);
        this.context = context;
        eventTextFormatter = new EventsActivity.AttendanceFormatter(context);
        ThemeProvider themeProvider = ((PositionInApplication)context.getApplicationContext()).getThemeProvider();
        viewDecorator = new LightViewStyler(themeProvider.getTheme());
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new EventViewHolder(inflateView(R.layout.list_item_feed, viewGroup));
    }

    @Override
    protected void bindItem(EventViewHolder holder, FeedItem2 feedItem) {
        // Every item bound here must carry Event content, because the typed content is used as an
        // Event without a check.
        Event event = feedItem.getTypedContent();
        String imageUrl = feedItem.getImageUrl();
        // Both branches set visibility, so a recycled row never keeps the video button from the
        // item it showed before.
        if(StreamUtils.isVod(feedItem)) {
            holder.videoButton.setVisibility(View.VISIBLE);
        } else {
            holder.videoButton.setVisibility(View.GONE);
        }
        holder.loadImage(R.drawable.ic_event_placeholder, imageUrl);
        holder.setHeader(event.getName());
        // The date text stays null unless both start and end dates exist. Then the subheader below
        // falls back to the description.
        String dateText = null;
        if(event.getStartDate() != null && event.getEndDate() != null) {
            dateText = DateFormatUtils.formatRangeCompact(context, event.getStartDate(), event.getEndDate(),
                event.isAllDay());
        }
        // For example, an event with both dates shows its compact date range, while an event
        // missing either date shows its description instead.
        String subheader = StringUtils.isEmpty2(dateText) ? event.getDescription() : dateText;
        holder.setSubheader(subheader);
        holder.setPromo(eventTextFormatter.formatAttendance(event));
        // The event status maps onto AttendanceState by ordinal
        AttendanceState attendanceState = AttendanceState.values()[event.getStatus().ordinal()];
        // The state's color attribute is resolved against the adapter's context. A null list
        // leaves the promo colour unchanged, because setPromoColor skips null.
        holder.setPromoColor(ThemeAttrUtils.getThemeColorList(context, attendanceState.color));
        // Only the row and the video button are passed to bindViews together with the feed item.
        bindViews(feedItem, holder.itemView, holder.videoButton);
    }

    /**
     * This holder is not static because its constructor uses the adapter's shared styler and
     * loadImage uses the adapter's context.
     */
    protected class EventViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        private TextView headerView;
        private TextView subheaderView;
        private TextView promoView;
        public ImageView avatarView;

        final ImageView videoButton;

        public EventViewHolder(View view) {
            super(view);
            viewDecorator.styleChildren((ViewGroup)view);
            imageView = (ImageView) view.findViewById(R.id.list_item_image);
            headerView = (TextView) view.findViewById(R.id.list_item_header);
            subheaderView = (TextView) view.findViewById(R.id.list_item_subheader);
            promoView = (TextView) view.findViewById(R.id.list_item_promo);
            avatarView = (ImageView) view.findViewById(R.id.list_item_avatar);
            videoButton = view.findViewById(R.id.play_video_button);
        }

        /**
         * Clearing the text when hiding the view keeps an earlier item's header from showing if a
         * recycled row later becomes visible. setPromo and setSubheader follow the same pattern.
         */
        public void setHeader(String text) {
            if (TextUtils.isEmpty(text)) {
                headerView.setVisibility(View.GONE);
                headerView.setText("");
            } else {
                headerView.setVisibility(View.VISIBLE);
                headerView.setText(text);
            }
        }

        public void setPromo(String text) {
            if (TextUtils.isEmpty(text)) {
                promoView.setVisibility(View.GONE);
                promoView.setText("");
            } else {
                promoView.setVisibility(View.VISIBLE);
                promoView.setText(text);
            }
        }

        public void setSubheader(String subheader) {
            if (TextUtils.isEmpty(subheader)) {
                subheaderView.setVisibility(View.GONE);
                subheaderView.setText("");
            } else {
                subheaderView.setVisibility(View.VISIBLE);
                subheaderView.setText(subheader);
            }
        }

        /**
         * A null list is ignored, so the text keeps whatever colour it had before.
         */
        public void setPromoColor(ColorStateList colorList) {
            if (colorList != null) {
                promoView.setTextColor(colorList);
            }
        }

        /**
         * With an empty url, the full image view shows the placeholder on the theme's primary
         * colour and the avatar is hidden. With a url, the avatar loads it as a circle and the
         * full image view is removed from the layout.
         */
        public void loadImage(int placeholderId, String url) {
            if (TextUtils.isEmpty(url)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setBackgroundColor(ThemeAttrUtils.getThemeAttrValue(context, R.attr.colorPrimary));
                imageView.setImageResource(placeholderId);

                // INVISIBLE rather than GONE keeps the avatar's space in the layout while the
                // placeholder image shows.
                avatarView.setVisibility(View.INVISIBLE);
            } else {
                avatarView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                ImageLoader.getInstance().loadCircle(avatarView, url);
            }
        }
    }
}

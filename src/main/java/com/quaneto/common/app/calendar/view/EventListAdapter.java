/*
 * Shows calendar events as list rows with a title, duration text, attend label and circular
 * thumbnail, plus a play button that is shown only for events StreamUtils.isVod accepts.
 * CalendarFragment replaces the whole list through setEvents and then notifies the adapter. It
 * receives row taps through the EventClickListener it registers. The adapter keeps its own copy of
 * the events, and each row holder is styled once with a styler built from the application's theme
 * provider.
 */
package com.quaneto.common.app.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quaneto.PositionInApplication;
import com.quaneto.calendar.event.model.CalendarEvent;
import com.quaneto.common.view.BaseRecyclerAdapter;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.StreamUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

/**
 * List of CalendarEvent cards
 */

public final class EventListAdapter extends BaseRecyclerAdapter<CalendarEvent, EventListAdapter.EventViewHolder> {
    private Context context;
    private List<CalendarEvent> events;
    private EventClickListener listener;
    private LightViewStyler viewTracker;

    public EventListAdapter(Context context) {
        this.context = context;
        events = new ArrayList<>();
        // The application context must implement PositionInApplication, or this cast throws.
        ThemeProvider themeProvider = ((PositionInApplication) context.getApplicationContext()).getThemeProvider();
        viewTracker = new LightViewStyler(themeProvider.getTheme());
    }

    @Override
    public int getItemCount() {
        // A null or empty list both count as zero rows.
        return events == null || events.isEmpty() ? 0 : events.size();
    }

    void setOnItemClickListener(EventClickListener listener) {
        this.listener = listener;
    }

    protected void setEvents(List<CalendarEvent> events) {
        // Copies the list, so later changes to the caller's list don't reach the adapter until the
        // next setEvents; a null argument throws.
        this.events = new ArrayList<>(events);
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_events, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    protected List<CalendarEvent> getItems() {
        return events;
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        final CalendarEvent event = events.get(position);
        holder.header.setText(event.getTitle());
        holder.subheader.setText(event.getDurationText(context));
        holder.promo.setText(event.getAttendLabel(context));

        // The listener field is read at click time, so a listener set after binding still receives
        // taps; the captured event is the one bound to this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEventClick(event);
                }
            }
        });

        String thumbnailUrl = event.resolveThumbnailUrl();
        // Clear the recycled image before loading the new one
        holder.imageView.setImageDrawable(null);
        ImageLoader.getInstance().loadCircleWithPlaceholder(holder.imageView, thumbnailUrl, R.drawable.events_img_default);

        // Both branches set the visibility, because a recycled holder may still show the button
        // from an earlier event.
        if (StreamUtils.isVod(event)) {
            holder.playVideoButton.setVisibility(View.VISIBLE);
        } else {
            holder.playVideoButton.setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id changes whenever the list is replaced.
        return position;
    }

    interface EventClickListener {
        void onEventClick(CalendarEvent calendarEvent);
    }

    /**
     * An inner class so that holders can use the adapter's styler; styling runs once per created
     * holder, not on each bind.
     */
    class EventViewHolder extends RecyclerView.ViewHolder {
        /**
         * Event image
         */
        ImageView imageView;
        /**
         * Resource to display header
         */
        TextView header;
        /**
         * Resource to display subheader
         */
        TextView subheader;
        /**
         * Resource to display promo text
         */
        TextView promo;

        ImageView playVideoButton;

        EventViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            viewTracker.styleGroup((ViewGroup) view);
        }
    }
}

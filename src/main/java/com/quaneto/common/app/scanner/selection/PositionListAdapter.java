/*
 * Shows a list of ZoneTicket entries in a RecyclerView, one select_position row per ticket showing
 * its zone name, and passes taps to a PositionClickListener. setPositions replaces the backing
 * list and redraws all rows. Each bind stores the ticket as the row view's tag and sets the
 * adapter as click listener, so onClick recovers the tapped ticket from the tag. Theme styling is
 * applied to each row once, when its holder is created.
 */
package com.quaneto.common.app.scanner.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.ticket.ZoneTicket;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class PositionListAdapter extends RecyclerView.Adapter<PositionListAdapter.PositionViewHolder> implements View.OnClickListener {

    /**
     * Empty until setPositions is called; a list passed later must not be null because
     * getItemCount calls size on it.
     */
    private List<ZoneTicket> positions = new ArrayList<>();

    /**
     * May be null, in which case taps are ignored.
     */
    private PositionClickListener listener;

    public PositionListAdapter(PositionClickListener listener) {
        this.listener = listener;
    }

    public void setPositions(List<ZoneTicket> newPositions) {
        // Stored by reference, not copied; notifyDataSetChanged rebinds every visible row from it.
        positions = newPositions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return positions.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the ticket set in onBindViewHolder for this row view.
            ZoneTicket podcast = (ZoneTicket) v.getTag();
            listener.onPositionClicked(podcast);
        }
    }

    @Override
    public PositionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.select_position, viewGroup, false);
        return new PositionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PositionViewHolder positionViewHolder, int position) {
        ZoneTicket ticket = positions.get(position);
        positionViewHolder.bind(ticket);
        // Listener and tag are reset on each bind because holders are reused for other positions;
        // a stale tag would report the wrong ticket.
        positionViewHolder.itemView.setOnClickListener(this);
        positionViewHolder.itemView.setTag(ticket);
    }

    public class PositionViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private ThemeViewStyler cardBinder;

        PositionViewHolder(View itemView) {
            super(itemView);
            // Casting the application context requires the app to be a PositionInApplication,
            // otherwise ClassCastException.
            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();

            cardBinder = new LightViewStyler(themeProvider.getTheme());
            cardBinder.styleChildren((ViewGroup) itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }

        void bind(ZoneTicket podcast) {
            // Only the zone name is shown; nothing else in the row changes per ticket.
            titleView.setText(podcast.getZoneName());
        }
    }

    public interface PositionClickListener {
        void onPositionClicked(ZoneTicket podcast);
    }
}

/*
 * RecyclerView adapter that lists a user's GameSummary ticket entries and reports a tapped row's
 * entry to an OnTicketClickListener. setTickets swaps the list and redraws everything,
 * onCreateViewHolder inflates and themes a row, and onBindViewHolder fills it through
 * MyTicketViewHolder.bind and tags the row view with its entry. The adapter is the shared click
 * listener for all rows, so onClick reads the entry back from the tag.
 */
package com.quaneto.tickets.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.orm.feed.GameSummary;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsAdapter extends RecyclerView.Adapter<MyTicketsAdapter.MyTicketViewHolder> implements View.OnClickListener {

    public interface OnTicketClickListener {
        void onTicketClick(GameSummary ticket);
    }

    private List<GameSummary> tickets = new ArrayList<>();
    private OnTicketClickListener listener;

    public MyTicketsAdapter(OnTicketClickListener listener) {
        this.listener = listener;
    }


    /**
     * Keeps the passed list itself and redraws every row; the list must be non-null because
     * getItemCount calls size on it.
     */
    public void setTickets(List<GameSummary> tickets) {
        this.tickets = tickets;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.tickets.size();
    }


    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag holds the GameSummary stored by onBindViewHolder for this row.
            GameSummary ticket = (GameSummary) v.getTag();
            listener.onTicketClick(ticket);
        }
    }

    @Override
    public MyTicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_my_game_ticket, parent, false);
        return new MyTicketViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(MyTicketViewHolder holder, int position) {
        GameSummary ticket = this.tickets.get(position);
        holder.bind(ticket);
        // Rebinding rewrites the tag, so a recycled row view always reports its current entry.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(ticket);
    }

    public class MyTicketViewHolder extends RecyclerView.ViewHolder {

        private final ImageView placeholder;
        private final ImageView ticketImage;
        private final TextView title;
        private final TextView amount;
        private final TextView price;

        MyTicketViewHolder(View itemView) {
            super(itemView);
            // The application object must implement PositionInApplication; the theme is applied
            // once per created row, not on every bind.
            ThemeProvider provider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
            new LightViewStyler(provider.getTheme()).styleChildren((ViewGroup) itemView);

            this.placeholder = itemView.findViewById(R.id.iv_placeholder);
            this.ticketImage = itemView.findViewById(R.id.iv_ticket_image);
            this.title = itemView.findViewById(R.id.tv_ticket_title);
            this.amount = itemView.findViewById(R.id.tv_ticket_amount);
            this.price = itemView.findViewById(R.id.tv_ticket_price);

        }

        void bind(GameSummary game) {
            title.setText(game.getGameName());
            // The total count and the localized tickets word are joined with a single space, e.g.
            // 3 becomes "3 " followed by that word.
            amount.setText(game.getTotalTickets() + " " + itemView.getContext().getString(R.string.tickets));
            // The total amount is formatted through the money_value string resource.
            price.setText(itemView.getContext().getString(R.string.money_value, game.getTotalAmount()));
            String image = game.getImage();
            // With a usable image URL the round image is loaded with the ticket drawable as
            // placeholder; otherwise the static placeholder view is shown and the image view is
            // hidden.
            if (image != null && !TextUtils.isEmpty(image)) {
                placeholder.setVisibility(View.GONE);
                ticketImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadCircleWithPlaceholder(ticketImage, image, R.drawable.ic_game_ticket_52);
            } else {
                placeholder.setVisibility(View.VISIBLE);
                ticketImage.setVisibility(View.GONE);
            }
        }

    }
}

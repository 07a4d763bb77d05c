/*
 * RecyclerView adapter that lists GameDetails rows and reports a tapped row's game to an
 * OnGameClickListener. setGames swaps the backing list and redraws every row; onCreateViewHolder
 * inflates and themes a row, and onBindViewHolder fills it through GameViewHolder.bind and tags
 * the row view with its game. The adapter itself is the click listener of every row, so onClick
 * recovers the game from the view's tag instead of from a position.
 */
package com.quaneto.tickets.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.common.widget.CoverView;
import com.quaneto.common.widget.MoreTextView;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.orm.feed.GameDetails;
import com.quaneto.tickets.util.TicketUtils;
import com.quaneto.helpers.DateFormatUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder> implements View.OnClickListener {

    public interface OnGameClickListener{
        void onGameClick(GameDetails game);
    }

    private List<GameDetails> games = new ArrayList<>();
    private OnGameClickListener listener;

    public GameListAdapter(OnGameClickListener listener) {
        this.listener = listener;
    }


    /**
     * Stores the given list itself rather than a copy and redraws all rows; the list must not be
     * null, since getItemCount calls size on it.
     */
    public void setGames(List<GameDetails> games) {
        this.games = games;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.games.size();
    }

    @Override
    public void onClick(View v){
        if(listener != null){
            // The tag is the GameDetails written in onBindViewHolder, so the cast matches every
            // row view this adapter binds.
            GameDetails game = (GameDetails) v.getTag();
            listener.onGameClick(game);
        }
    }


    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_game, parent, false);
        return new GameViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(GameViewHolder holder, int position) {
        GameDetails game = this.games.get(position);
        holder.bind(game);
        // One listener serves all rows; the tag set next is what lets onClick tell rows apart, and
        // rewriting it on each bind keeps a recycled view pointing at its current game.
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(game);
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {

        CoverView cover;
        TextView subheader;
        MoreTextView description;
        View more;
        TextView subjectFirst;
        TextView subjectSecond;
        TextView header;
        TextView action;
        TextView shortageHint;

        TextView dateMonth;
        TextView dateDay;

        GameViewHolder(View itemView) {
            super(itemView);

            // The application object must implement PositionInApplication; styling runs once per
            // created row here, not on each bind.
            ThemeProvider provider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();
            new LightViewStyler(provider.getTheme()).styleChildren((ViewGroup) itemView);

            this.cover = itemView.findViewById(R.id.cover_view);
            this.subheader = itemView.findViewById(R.id.list_item_subheader_game);
            this.description = itemView.findViewById(R.id.list_item_description_game);
            this.more = itemView.findViewById(R.id.more);
            this.subjectFirst = itemView.findViewById(R.id.tv_action_subject_first);
            this.subjectSecond = itemView.findViewById(R.id.tv_action_subject_second);
            this.action = itemView.findViewById(R.id.tv_action);
            this.shortageHint = itemView.findViewById(R.id.tv_item_shortage_hint);
            this.dateDay = itemView.findViewById(R.id.tv_game_date_day);
            this.dateMonth = itemView.findViewById(R.id.tv_game_date_month);
            this.header = itemView.findViewById(R.id.tv_header_game);
        }

        void bind(GameDetails game){
            // A null game leaves the row showing whatever it was last bound to.
            if(game == null) return;
            cover.bind(game.getCover());
            // The start and end dates are shown as one compact range, using the cover view's
            // Context for formatting.
            subheader.setText(DateFormatUtils.formatRangeCompact(cover.getContext(), game.getStartDate(), game.getEndDate(), false));
            // The more view follows the description's hasMore callback, visible when true and gone
            // when false.
            description.setMoreListener(hasMore -> more.setVisibility(hasMore ? View.VISIBLE : View.GONE));
            description.setText(game.getDescription());
            // The first subject is always hidden and the organization name is shown as the second
            // subject after the game_posted_in text, so getOrganization must not return null here.
            subjectFirst.setVisibility(View.GONE);
            action.setText(R.string.game_posted_in);

            subjectSecond.setVisibility(View.VISIBLE);
            subjectSecond.setText(game.getOrganization().getName());
            // The hint appears only when TicketUtils.isEmpty finds no zone list or zero remaining
            // tickets across all zones.
            shortageHint.setVisibility(TicketUtils.isEmpty(game) ? View.VISIBLE : View.GONE);
            if(game.getStartDate() != null) {
                // Month and day are the start date formatted with the patterns MMM and dd and
                // upper-cased; without a start date both views keep their earlier text.
                dateMonth.setText(game.getStartDate().toString("MMM").toUpperCase());
                dateDay.setText(game.getStartDate().toString("dd").toUpperCase());
            }
            header.setText(game.getName());
        }


    }
}

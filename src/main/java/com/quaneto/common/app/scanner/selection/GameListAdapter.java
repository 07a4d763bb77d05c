/*
 * Shows a list of GameDetails in a RecyclerView, one select_game row per game, and passes taps on
 * a row to a GameClickListener. setGames replaces the backing list and redraws every row.
 * onBindViewHolder stores each row's game as the row view's tag and sets the adapter as the row's
 * click listener, so onClick reads the tapped game back from that tag. Each view holder applies
 * the application theme to its row once, when it is created, and bind only rewrites the two text
 * views.
 */
package com.quaneto.common.app.scanner.selection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.theme.styler.ThemeViewStyler;
import com.quaneto.orm.feed.GameDetails;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder> implements View.OnClickListener {

    /**
     * Starts empty so getItemCount returns 0 before setGames is first called; any list passed
     * later must not be null, since getItemCount calls size on it.
     */
    private List<GameDetails> games = new ArrayList<>();

    /**
     * May be null, in which case onClick ignores taps.
     */
    private GameClickListener listener;

    public GameListAdapter(GameClickListener listener) {
        this.listener = listener;
    }

    /**
     * The caller's list is stored as given, not copied, and notifyDataSetChanged makes every
     * visible row rebind from it.
     */
    public void setGames(List<GameDetails> newGames) {
        games = newGames;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag holds whichever game this row view was last bound to.
            GameDetails game = (GameDetails) v.getTag();
            listener.onGameClicked(game);
        }
    }

    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.select_game, viewGroup, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GameViewHolder gameViewHolder, int position) {
        GameDetails game = games.get(position);
        gameViewHolder.bind(game);
        // Rows are recycled, so the tag is reset on every bind; without that a reused row would
        // report the game it showed before.
        gameViewHolder.itemView.setOnClickListener(this);
        gameViewHolder.itemView.setTag(game);
    }

    public class GameViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        private final TextView subtitleView;
        private ThemeViewStyler cardBinder;

        GameViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);

            // The application context must be a PositionInApplication, or this cast throws
            // ClassCastException.
            ThemeProvider themeProvider = ((PositionInApplication) itemView.getContext().getApplicationContext()).getThemeProvider();

            cardBinder = new LightViewStyler(themeProvider.getTheme());
            cardBinder.styleChildren((ViewGroup) itemView);
        }

        void bind(GameDetails game) {
            titleView.setText(game.getName());
            // When a start date is present the stadium must also be non-null, and the subtitle
            // reads as the stadium name, a comma and space, then the date and time formatted with
            // the true flag.
            if (game.getStartDate() != null) {
                // The stadium and the kick-off time under the game's name.
                subtitleView.setText(game.getStadium().getName() + ", "
                        + DateFormatUtils.formatDateTime(itemView.getContext(), game.getStartDate().toDate(), true));
            } else {
                // Cleared rather than left alone, so a recycled row does not keep the previous
                // game's subtitle.
                subtitleView.setText(null);
            }
        }
    }

    /**
     * Receives the GameDetails read from the tapped row's tag.
     */
    public interface GameClickListener {
        void onGameClicked(GameDetails podcast);
    }
}

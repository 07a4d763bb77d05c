/*
 * Lists MatchInfo entries as match rows, each with the home and away crests, both team names, the
 * formatted date and time, and a compare button. Rows are filled straight from the list in
 * onBindViewHolder, and addInsights grows that list page by page. A tap on compare goes to the
 * listener passed to the constructor. The row's MatchInfo is stored as the button's tag so the
 * listener can tell which match was chosen.
 */
package com.quaneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.orm.model.MatchInfo;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class InsightAdapter extends RecyclerView.Adapter<InsightAdapter.InsightViewHolder> {

    /**
     * Starts as an empty list so getItemCount works before any data arrives.
     */
    private List<MatchInfo> insights = new ArrayList<>();
    private LightViewStyler helper;
    private View.OnClickListener clickListener;

    public InsightAdapter(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return insights.size();
    }

    @NonNull
    @Override
    public InsightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.insight_list_item, parent, false);
        return new InsightViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InsightViewHolder holder, int position) {

        MatchInfo insight = insights.get(position);

        // Both crests load through ImageLoader with the same team-logo placeholder.
        ImageLoader.getInstance().loadPlaceholder(holder.homeLogo,
                insight.getHomeTeamCrest(), R.drawable.ic_team_logo_place_holder);
        ImageLoader.getInstance().loadPlaceholder(holder.awayLogo,
                insight.getAwayTeamCrest(), R.drawable.ic_team_logo_place_holder);

        holder.awayTeamName.setText(insight.getAwayTeamName());
        holder.homeTeamName.setText(insight.getHomeTeamName());
        holder.dateText.setText(DateFormatUtils.formatFullDateTime(insight.getDateTime()));
        // The lower name labels repeat the same team names as the labels above.
        holder.homeGroupName.setText(insight.getHomeTeamName());
        holder.awayGroupName.setText(insight.getAwayTeamName());

        holder.compareButton.setOnClickListener(clickListener);
        // The tag is reset on every bind, so a recycled button always carries the match now shown.
        holder.compareButton.setTag(insight);
    }

    public void addInsights(List<MatchInfo> data) {
        // On the first page the given list object is adopted, so later pages are added into it;
        // every call redraws all rows.
        if (insights.isEmpty()) {
            insights = data;
        } else {
            insights.addAll(data);
        }
        notifyDataSetChanged();
    }

    class InsightViewHolder extends RecyclerView.ViewHolder {

        ImageView homeLogo;
        ImageView awayLogo;
        TextView homeTeamName;
        TextView awayTeamName;
        TextView dateText;
        TextView homeGroupName;
        TextView awayGroupName;
        Button compareButton;

        public InsightViewHolder(@NonNull View itemView) {
            super(itemView);
            ThemeProvider themeProvider = ((PositionInApplication)itemView.getContext()
                .getApplicationContext()).getThemeProvider();
            // Replaced by each new view holder; the whole row is styled with the application's
            // current theme.
            helper = new LightViewStyler(themeProvider.getTheme());
            helper.styleGroup((ViewGroup) itemView);

            homeLogo = itemView.findViewById(R.id.iv_home);
            awayLogo = itemView.findViewById(R.id.iv_away);

            homeTeamName = itemView.findViewById(R.id.tv_home_group_name);
            awayTeamName = itemView.findViewById(R.id.tv_away_group_name);

            dateText = itemView.findViewById(R.id.tv_date_game);

            homeGroupName = itemView.findViewById(R.id.tv_group_name_home);
            awayGroupName = itemView.findViewById(R.id.tv_group_name_away);

            compareButton = itemView.findViewById(R.id.bt_compare);
        }
    }
}

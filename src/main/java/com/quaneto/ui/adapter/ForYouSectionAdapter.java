/*
 * Renders the For You screen as a vertical list of FeedPage sections. Each section has a title, a
 * "see all" link, a nested horizontal list of cards and an empty-state text. Each bind builds a
 * fresh ForYouAdapter of the section's FeedType over the section's items, passing down the
 * activity, the shared click listener and the shared follow request. The same listener therefore
 * serves both the "see all" links, told apart by their FeedType tag, and the cards inside.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.common.view.recyclerview.EmptyRecyclerView;
import com.quaneto.enums.FeedType;
import com.quaneto.model.entities.FeedPage;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

public class ForYouSectionAdapter extends BaseRecyclerAdapter<FeedPage, ForYouSectionAdapter.SectionViewHolder> {

    private Activity activity;
    /**
     * Overwritten on every bind, so it refers only to the card adapter of the section bound last.
     */
    private ForYouAdapter cardAdapter;
    private View.OnClickListener sectionClickListener;
    /**
     * Shared across binds: a group value outside the three cases leaves the type from the previous
     * section in place.
     */
    private FeedType type;
    private OrganizationCountRequest followAction;

    class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView seeAllText;
        EmptyRecyclerView recyclerView;
        TextView noResultText;

        public SectionViewHolder(View itemView) {
            super(itemView);
            ThemeProvider themeProvider = ((PositionInApplication)itemView.getContext()
                    .getApplicationContext()).getThemeProvider();
            LightViewStyler theme = new LightViewStyler(themeProvider.getTheme());
            theme.styleGroup((ViewGroup) itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            seeAllText = itemView.findViewById(R.id.tvSeeAll);
            recyclerView = itemView.findViewById(R.id.rvItem);
            noResultText = itemView.findViewById(R.id.tvNoResult);
        }
    }

    public ForYouSectionAdapter(Activity activity, View.OnClickListener listener, OrganizationCountRequest followAction) {
        super(listener);
        // Kept apart from the base class copy so bindItem can pass it to the "see all" links and
        // to the card adapters.
        this.sectionClickListener = listener;
        this.activity = activity;
        this.followAction = followAction;
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    protected void bindItem(SectionViewHolder holder, FeedPage section) {
        // The group value sets the title, the "see all" tag (a FeedType the listener can read) and
        // the card type. ORGANIZATIONS clears the empty-state text.
        switch (section.getGroupValue()) {
            case EVENTS:
                holder.titleText.setText(activity.getString(R.string.events));
                holder.seeAllText.setTag(FeedType.TYPE_EVENTS);
                holder.seeAllText.setOnClickListener(sectionClickListener);
                type = FeedType.TYPE_EVENTS;
                holder.noResultText.setText(activity.getString(R.string.you_dont_have_any_upcoming_events));
                break;
            case GROUPS:
                holder.titleText.setText(activity.getString(R.string.groups));
                holder.seeAllText.setTag(FeedType.TYPE_COMMUNITY);
                holder.seeAllText.setOnClickListener(sectionClickListener);
                type = FeedType.TYPE_COMMUNITY;
                holder.noResultText.setText(activity.getString(R.string.there_are_no_groups_to_display));
                break;
            case ORGANIZATIONS:
                holder.titleText.setText(activity.getString(R.string.organizations));
                holder.seeAllText.setTag(FeedType.TYPE_ORGANIZATION);
                holder.seeAllText.setOnClickListener(sectionClickListener);
                type = FeedType.TYPE_ORGANIZATION;
                holder.noResultText.setText("");
                break;
        }

        // A new horizontal layout manager and card adapter are made for each bind, so a recycled
        // row never shows the cards of the section it held before.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false);

        holder.recyclerView.setLayoutManager(layoutManager);
        cardAdapter = new ForYouAdapter(type, activity, sectionClickListener, followAction);
        cardAdapter.setItems(section.getFeedItemList());
        holder.recyclerView.setAdapter(cardAdapter);

        // Example: an empty section whose group value is allowed shows the empty text and keeps
        // "see all". An empty section that is not allowed hides "see all". A section with items
        // hides the empty text and shows "see all".
        if (section.getFeedItemList().size() == 0 && section.isGroupValueAllowed()) {
            holder.noResultText.setVisibility(View.VISIBLE);
            holder.seeAllText.setVisibility(View.VISIBLE);
        } else if (section.getFeedItemList().size() == 0) {
            holder.noResultText.setVisibility(View.VISIBLE);
            holder.seeAllText.setVisibility(View.GONE);
        } else {
            holder.noResultText.setVisibility(View.GONE);
            holder.seeAllText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every section uses the same row layout; the differences come from bindItem.
        return new SectionViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_list_item_for_you, parent, false));
    }
}

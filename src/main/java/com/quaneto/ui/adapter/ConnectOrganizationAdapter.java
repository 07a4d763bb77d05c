/*
 * Shows a list of organization groups, where each group row holds a nested list bound through its
 * own OrganizationAdapter2, and ACTIVE mode can add one footer row after the last group. setItems
 * decides whether that footer exists from the first group's isExploreOrgsExist flag. getItemCount
 * and getItemViewType both read that flag, so the footer sits at index items.size(). In EXPLORE
 * mode each group shows a formatted title and a see-all link that opens the group by name; other
 * modes hide that header. The footer's add button logs an analytics event and then opens the
 * explore screen.
 */
package com.quaneto.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.api.request.OrganizationCountRequest;
import com.quaneto.app.BaseApplication;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.analytics.event2.ConnectPageEvent;
import com.quaneto.model.entities.ExploreMode;
import com.quaneto.model.entities.ExploreResponse;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.util.List;

public class ConnectOrganizationAdapter extends BaseRecyclerAdapter<ExploreResponse, RecyclerView.ViewHolder> {

    /**
     * Passed unchanged, with followHelper, activity and type, to every nested
     * OrganizationAdapter2.
     */
    private TabItemSelectListener connectHelper;
    private OrganizationCountRequest followHelper;
    /**
     * Replaced on each bindGroup call, so it only refers to the adapter of the group bound most
     * recently.
     */
    private OrganizationAdapter2 organizationAdapter;
    /**
     * Fixed at construction; it decides whether the group title shows, whether a footer is used
     * and how rows are counted.
     */
    private ExploreMode type;
    private Activity activity;
    private View.OnClickListener organizationClickListener;
    /**
     * Set only in setItems. getItemCount and getItemViewType must see the same value, or the
     * footer index would not match the row count.
     */
    private boolean hasFooter = false;

    public ConnectOrganizationAdapter(View.OnClickListener clickListener,
                                      TabItemSelectListener connectHelper,
                                      Activity activity,
                                      ExploreMode type,
                                      OrganizationCountRequest followHelper) {
        // The same listener goes to the base class and is also kept so it can be handed to each
        // nested adapter, which attaches it to the organization cards.
        super(clickListener);
        this.organizationClickListener = clickListener;
        this.activity = activity;
        this.connectHelper = connectHelper;
        this.type = type;
        this.followHelper = followHelper;
    }

    @Override
    public int getItemCount() {
        // In active mode one extra row is reserved for the footer
        if (type == ExploreMode.ACTIVE) {
            // An adapter whose list was never set has no rows, not even a footer.
            if (items == null) return 0;
            // The footer row is counted only when the footer is shown. For example, 3 groups with a footer give 4 rows.
            return hasFooter ? items.size() + 1 : items.size();
        }
        // Modes other than ACTIVE never add a footer row.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the row just past the last group. With 3 groups and a footer, position 3
        // gives type 3 and positions 0 to 2 give type 2.
        if (position == items.size() && hasFooter) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 inflates the group layout and type 3 the footer layout; any other value falls
        // back to a group row.
        switch (viewType) {
            case 2:
                return new OrganizationGroupViewHolder(inflateView(R.layout.list_item_connect_grouped_organization, parent));
            case 3:
                return new FooterViewHolder(inflateView(R.layout.list_footer_item_connect_organization, parent));
            default:
                return new OrganizationGroupViewHolder(inflateView(R.layout.list_item_connect_grouped_organization, parent));
        }
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, ExploreResponse organizationGroup) {
        // Exceptions thrown while binding are printed and swallowed, so one bad group does not
        // stop the list from showing.
        try {
            if (viewHolder instanceof OrganizationGroupViewHolder) {
                bindGroup((OrganizationGroupViewHolder) viewHolder, organizationGroup);
            } else if (viewHolder instanceof FooterViewHolder) {
                // The footer is bound only in ACTIVE mode, which is also the only mode in which a
                // footer row is counted.
                if (type == ExploreMode.ACTIVE) {
                    bindFooter((FooterViewHolder) viewHolder);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindGroup(OrganizationGroupViewHolder holder, final ExploreResponse organizationGroup) {
        if (type == ExploreMode.EXPLORE) {
            holder.container.setVisibility(View.VISIBLE);
            // Capitalises the first letter and lowercases the rest, so "SPORTS" becomes "Sports".
            // An empty value is shown as an empty title.
            String groupedBy = organizationGroup.getGroupedBy();
            String title = groupedBy.isEmpty() ? groupedBy : groupedBy.substring(0, 1).toUpperCase()
                    + groupedBy.substring(1).toLowerCase();
            holder.titleView.setText(title);
            // The listener captures this group, so see-all opens the screen for the raw grouping
            // value, not the formatted title.
            holder.seeAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(IntentFactory.connectGroupByNameIntent(activity, organizationGroup.getGroupedBy()));
                }
            });
        } else {
            holder.container.setVisibility(View.GONE);
        }

        // A new nested adapter is built on every bind, including when a recycled holder is
        // rebound, so the inner list never shows organizations from a previous group.
        organizationAdapter = new OrganizationAdapter2(organizationClickListener, connectHelper, activity, type, followHelper);
        organizationAdapter.setItems(organizationGroup.getOrganizations());
        holder.organizationList.setAdapter(organizationAdapter);
    }


    private void bindFooter(final FooterViewHolder holder) {
        holder.addButton.setVisibility(View.VISIBLE);
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged before the explore screen is started.
                BaseApplication application = (BaseApplication) activity.getApplication();
                application.getAppComponent().cleverTapEventLogger().logCleverTapEvent(ConnectPageEvent.create(ConnectPageEvent.ExploreOrganizationsView));
                activity.startActivity(IntentFactory.connectExploreIntent(activity));
            }
        });
    }

    @Override
    public void setItems(List<ExploreResponse> items) {
        // The footer flag comes from the first group alone. An empty list, or any mode other than
        // ACTIVE, gives no footer. The flag is set before the base call, so it is already in place
        // when the new list is stored.
        if (type == ExploreMode.ACTIVE && items.size() > 0) {
            hasFooter = items.get(0).isExploreOrgsExist();
        } else {
            hasFooter = false;
        }
        super.setItems(items);
    }

    /**
     * Holds the group header (container, title, see-all link) and the nested list that receives
     * the per-group adapter.
     */
    protected class OrganizationGroupViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout container;
        TextView titleView;
        View seeAllView;
        RecyclerView organizationList;

        public OrganizationGroupViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.rlGroupBy);
            titleView = (TextView) itemView.findViewById(R.id.tvGroupBy);
            seeAllView = itemView.findViewById(R.id.ll_see_all);
            organizationList = (RecyclerView) itemView.findViewById(R.id.rvOrganizations);
        }
    }

    /**
     * Holds only the add button of the footer row.
     */
    protected class FooterViewHolder extends RecyclerView.ViewHolder {
        View addButton;

        public FooterViewHolder(View itemView) {
            super(itemView);
            addButton = itemView.findViewById(R.id.ll_add_content);
        }
    }

}

/*
 * Drives one page of the drawer: a vertical list of flows, each row showing an icon, title,
 * counter and selection marker. onBindViewHolder reads the TabItem at the position and pushes its
 * values through the holder's bind methods, and a row tap reports that item to the listener given
 * at construction. setSelectedFlow stores the chosen item and rebinds every row. A row counts as
 * selected when its item equals that stored value.
 */
package com.quaneto.common.app.main.view.drawer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.quaneto.PositionInApplication;
import com.quaneto.tabs.model.TabItem;
import com.quaneto.tabs.model.TabItemSelectListener;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.CollectionUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import java.util.List;

class MainDrawerFlowsRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Held as given; the list shows changes only after a notify call.
     */
    private final List<TabItem> flows;
    private final TabItemSelectListener listener;
    /**
     * Compared with equals on each bind; while it is null, no row is marked.
     */
    private TabItem selectedFlow;
    private Context context;
    /**
     * Overwritten by every holder that is created, so it ends up referring to the styler of the
     * last one.
     */
    private LightViewStyler itemBinder;

    MainDrawerFlowsRecyclerViewAdapter(Context context, List<TabItem> flows, TabItemSelectListener listener) {
        this.context = context;
        this.flows = flows;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOrZero(flows);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TabItem tabItem = this.flows.get(position);
        MainDrawerViewHolder viewHolder = (MainDrawerViewHolder) holder;
        // Every row after the first shows its divider alternately at the top or the bottom
        if (position > 0) {
            // Example: position 2 shows the top divider and position 3 the bottom one, while row 0
            // shows neither.
            if (position % 2 == 0) {
                viewHolder.dividerTop.setVisibility(View.VISIBLE);
                viewHolder.dividerBottom.setVisibility(View.GONE);
            } else {
                viewHolder.dividerTop.setVisibility(View.GONE);
                viewHolder.dividerBottom.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.dividerTop.setVisibility(View.GONE);
            viewHolder.dividerBottom.setVisibility(View.GONE);
        }

        // getOrder() is handed to the image view as a drawable resource id, and getTitleId()
        // supplies the counter number.
        viewHolder.bindIcon(tabItem.getOrder());
        viewHolder.bindTitle(tabItem.getMenuId());
        viewHolder.bindCounter(tabItem.getTitleId());

        viewHolder.setIndicatorSelected(tabItem.equals(selectedFlow));
        // A fresh listener is set on every bind because holders are recycled, so a tap always
        // reports the item currently shown in that row.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelect(tabItem);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainDrawerViewHolder(
                LayoutInflater.from(context).inflate(R.layout.list_item_main_drawer_flow, parent, false)
        );
    }

    void setSelectedFlow(TabItem flow) {
        this.selectedFlow = flow;
        // A full rebind is needed so the previously selected row also loses its indicator and bold
        // title.
        notifyDataSetChanged();
    }

    class MainDrawerViewHolder extends RecyclerView.ViewHolder {

        View indicator;

        ImageView icon;

        TextView title;

        TextView counter;

        View dividerTop;

        View dividerBottom;

        MainDrawerViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
            // The application object must be a PositionInApplication, or this cast throws.
            ThemeProvider themeProvider = ((PositionInApplication) rootView.getContext().getApplicationContext()).getThemeProvider();
            itemBinder = new LightViewStyler(themeProvider.getTheme());
            itemBinder.styleChildren((ViewGroup) rootView);

        }

        void bindCounter(int counterNumeral) {
            // Values above 999 are capped, so 1500 shows as 999. Zero or less hides the badge, so
            // a negative value is set as text but never seen.
            counter.setText((counterNumeral <= 999) ? String.valueOf(counterNumeral) : "999");
            counter.setVisibility(counterNumeral > 0 ? View.VISIBLE : View.GONE);
            // The badge background is painted with the theme's accent colour; SRC mode replaces
            // its pixels with that colour rather than blending.
            counter.getBackground().setColorFilter(
                    ThemeAttrUtils.getThemeAttrValue(context, R.attr.colorAccent), PorterDuff.Mode.SRC);
        }

        void bindIcon(int order) {
            icon.setImageResource(order);
        }

        void bindTitle(int menuId) {
            title.setText(menuId);
        }

        void setIndicatorSelected(boolean selected) {
            // INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not
            // shift when the selection changes.
            indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}

/*
 * Lists feed items as simple titled rows. Each holder themes its row when it is created and shows
 * the item's name as the title. The item, the row and the title view are then handed to the
 * inherited bindViews.
 */
package com.quaneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

public class ResourceAdapter extends BaseRecyclerAdapter<FeedItem2, ResourceAdapter.ResourceViewHolder> {

    public ResourceAdapter(View.OnClickListener clickListener) {
        super(clickListener);
    }

    @Override
    protected void bindItem(ResourceViewHolder viewHolder, FeedItem2 item) {
        viewHolder.setTitle(item.getName());
        bindViews(item, viewHolder.itemView, viewHolder.titleView);
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ResourceViewHolder(inflateView(R.layout.select_resource_item, viewGroup));
    }

    /**
     * A static holder, so it reaches the theme provider through its view's application context
     * instead of through the adapter.
     */
    public static class ResourceViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public ResourceViewHolder(View view) {
            super(view);
            ThemeProvider themeProvider = ((PositionInApplication)view.getContext().getApplicationContext()).getThemeProvider();
            new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) view);
            titleView = (TextView) view.findViewById(R.id.select_resource_title);
        }

        /**
         * A null title returns early, which leaves a recycled row showing the title of the item it
         * held before.
         */
        public void setTitle(String title) {
            if (title == null) {
                return;
            }
            titleView.setText(title);
        }
    }
}

/*
 * Lists FeedItem2 entries as single-line titles for the user to pick from, using one row layout
 * with no theme styling; binding sets the name and passes the item with its title view to the base
 * class's bindViews.
 */
package com.quaneto.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.orm.feed.FeedItem2;
import com.sarcs.members.R;

public class SelectResourceAdapter extends BaseRecyclerAdapter<FeedItem2, SelectResourceAdapter.SelectResourceViewHolder> {

    public SelectResourceAdapter(View.OnClickListener clickListener) {
        super(clickListener);
    }

    @Override
    protected void bindItem(final SelectResourceViewHolder holder, FeedItem2 item) {
        holder.setTitle(item.getName());
        // The title view fills both view arguments, so the title is the only view handed over for
        // this item.
        bindViews(item, holder.titleView, holder.titleView);
    }

    @Override
    public SelectResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectResourceViewHolder(inflateView(R.layout.select_resource_item, parent));
    }

    public static class SelectResourceViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public SelectResourceViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.select_resource_title);
        }

        /**
         * A null name is ignored, so the view keeps whatever text it already had.
         */
        public void setTitle(String text) {
            if (text == null) {
                return;
            }
            titleView.setText(text);
        }

    }
}

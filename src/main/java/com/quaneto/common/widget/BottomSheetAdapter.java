/*
 * Shows a list of BottomSheetItem rows in a RecyclerView and reports which one is tapped. The
 * constructor copies the items. onCreateViewHolder inflates and themes one row layout per holder,
 * and onBindViewHolder hands each position's item to that holder's bind. Each holder is its own
 * row's click listener and passes the item it was last bound to through the adapter's
 * OnItemClickListener, so a tap reports the item the row shows at that moment.
 */
package com.quaneto.common.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Bottom sheet adapter.
 */
class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ItemViewHolder> {
    /**
     * Holds a private copy, so getItemCount and onBindViewHolder do not follow later changes to
     * the caller's list.
     */
    private List<BottomSheetItem> items;
    private OnItemClickListener listener;

    BottomSheetAdapter(List<BottomSheetItem> items, OnItemClickListener listener) {
        // Copying into a new ArrayList detaches this adapter from the caller's list; a null list
        // throws here.
        this.items = new ArrayList<>(items);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing the
        // parent still lets the row's layout params be built for it.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bottom_sheet_item, parent, false));
    }

    /**
     * The interface On item click listener.
     */
    interface OnItemClickListener {
        /**
         * On item click.
         *
         * @param item item
         */
        void onItemClick(BottomSheetItem item);
    }

    /**
     * The type Item view holder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The Icon.
         */
        ImageView icon;
        /**
         * The Title.
         */
        TextView title;
        /**
         * The Item.
         */
        BottomSheetItem item;

        /**
         * Instantiates a new Item view holder.
         *
         * @param v v
         */
        public ItemViewHolder(View v) {
            super(v);
            final ThemeProvider themeProvider = ((PositionInApplication) v.getContext().getApplicationContext()).getThemeProvider();
            // Theming runs once per holder at creation rather than on every bind, since
            // RecyclerView reuses holders across positions. The cast needs the row layout's root
            // to be a ViewGroup.
            new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) v);
            v.setOnClickListener(this);
            icon = (ImageView) v.findViewById(R.id.imageView);
            title = (TextView) v.findViewById(R.id.textView);
        }

        /**
         * Bind.
         *
         * @param item item
         */
        public void bind(BottomSheetItem item) {
            this.item = item;
            // A resource id of zero or below counts as no icon. Clearing the drawable keeps a
            // recycled row from showing the icon of the item it held before.
            if (item.getIconRes() > 0) {
                icon.setImageResource(item.getIconRes());
            } else {
                icon.setImageDrawable(null);
            }
            title.setText(item.getTitle());
        }

        @Override
        public void onClick(View view) {
            // The listener is read at click time, so a null listener makes taps do nothing.
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }
}

/*
 * The base for RecyclerView adapters over a list that the subclass supplies. It counts items
 * safely, wires click listeners and tags onto item views, and appends to the backing list.
 */
package com.quaneto.common.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<T, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {

    protected boolean enabled = true;

    protected View.OnClickListener clickListener;

    public BaseRecyclerAdapter() {

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as 0 items.
        if (getItems() != null) {

            if (!getItems().isEmpty())

                return getItems().size();
            else {

                return 0;
            }
        }

        return 0;

    }


    public BaseRecyclerAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The tag lets the shared click listener tell which item was clicked. When enabled is false,
     * no listener or tag is set and the views are only disabled.
     */
    protected void bindViews(Object tag, View... views) {

        for (View view : views) {
            if (enabled) {
                view.setOnClickListener(this.clickListener);
                view.setTag(tag);
            }
            view.setEnabled(enabled);
        }
    }

    /**
     * Get the items to be displayed
     *
     * @return List<?>
     */
    protected abstract List<T> getItems();

    /**
     * Appends in place to the list from getItems(), which must be mutable. An empty argument
     * returns early, and a null argument throws NullPointerException. No notify method is called
     * here, so the caller triggers any redraw.
     */
    public void addItems(List<T> items) {
        if (items.isEmpty()) return;

        List<T> current = getItems();
        int size = current.size();
        current.addAll(size, items);
    }
}

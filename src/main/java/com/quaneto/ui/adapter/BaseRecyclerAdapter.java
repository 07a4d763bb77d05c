package com.quaneto.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaneto.model.Entity;
import com.quaneto.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base class to implement common functionality between sub classes.
 */
public abstract class BaseRecyclerAdapter<T extends Entity<T>, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> items = new ArrayList<>();

    protected View.OnClickListener clickListener;
    protected boolean enabled = true;

    protected View inflateView(final int layoutId, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * Items equal to one already in the list are moved to the end, not duplicated. When the list
     * starts empty, newItems is appended as is, including any duplicates inside it.
     */
    public void addItems(List<T> newItems) {
        if (CollectionUtils.isNullOrEmpty(items)){
            items.addAll(newItems);
        } else {
            for (T item:newItems) {
                if (items.contains(item)){
                    items.remove(item);
                }
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }

    protected abstract void bindItem(VH holder, T item);

    public BaseRecyclerAdapter() {
    }

    /**
     * @param clicks - view click listener implementation
     */
    public BaseRecyclerAdapter(View.OnClickListener clicks) {
        // The items list is created by its field initializer, so every constructor starts with an
        // empty, non-null list.
        this();
        this.clickListener = clicks;
    }

    /**
     * Returns number of elements in adapter.
     */
    @Override
    public int getItemCount() {
        return CollectionUtils.sizeOrZero(items);
    }

    /**
     * Get item for position, or null when the position is past the end.
     */
    public T getItem(int position) {
        // Returns null rather than throwing past the end, so every bindItem implementation must
        // accept a null item.
        if (items.size() <= position) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Binds view holder to element.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = getItem(position);
        bindItem(holder, item);
    }

    /**
     * Updates one of items in the native data structure of the adapter.
     */
    public void updateItem(T item) {
        if (items == null || items.isEmpty())
            return;
        // Matching is by id, and every stored item must have a non-null id. Only the first match
        // is updated.
        String id = item.id;
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            T next = items.get(i);
            if (next.id.equals(id)) {
                // The existing object stays in the list and is changed through copyIdFrom. Only
                // that one row is redrawn.
                replaceAt(item, i);
                return;
            }
        }
    }

    /**
     * Get a reference to all the items
     */
    public List<T> getItems() {
        return items;
    }


    /**
     * Updates adapter's structure with specific the list of items .
     */
    public void setItems(final List<T> items) {
        // The list is copied rather than aliased, so later changes to the caller's list don't
        // reach the adapter. Passing getItems() itself clears it first and leaves the adapter
        // empty.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Adds the item (moving it to the end if already present) and re-sorts the list.
     */
    public void addSorted(final T item, Comparator<T> comparator) {

        // A single item added to an empty list needs no sort, so the comparator is never called in
        // that case.
        if (CollectionUtils.isNullOrEmpty(items)){
            items.add(item);
        } else {
            if (items.contains(item)){
                items.remove(item);
            }
            items.add(item);
            sortItems(comparator);
        }
        notifyDataSetChanged();
    }

    /**
     * Sorts the items, ignoring any failure of the comparator.
     */
    public void sortItems(Comparator<T> comparator) {
        try {
            // Any exception from the comparator is swallowed, and the order after a failed sort is
            // not guaranteed.
            Collections.sort(items, comparator);
        } catch (Exception ignore) {

        }
    }

    /**
     * Updates the item at the given position from the given item.
     */
    public void replaceAt(T item, int position) {
        final T old = items.get(position);
        old.copyIdFrom(item);
        notifyItemChanged(position);
    }

    /**
     * Binds id,listeners and view states.
     */
    protected void bindViews(Object id, View... views) {
        for (View view : views) {
            // When disabled, the click listener and tag from an earlier bind are left on the view,
            // but the view itself is disabled so it takes no clicks.
            if (enabled) {
                view.setOnClickListener(clickListener);
                view.setTag(id);
            }
            view.setEnabled(enabled);
        }
    }

    /**
     * Sets if adapter items are enabled for input.
     */
    public void setEnabled(boolean enabled) {
        // Redraws only when the flag actually changes.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyDataSetChanged();
        }
    }

    /**
     * remove item from adapter
     */

    public void removeItem(T item) {
        if (items == null || !items.contains(item)) {
            return;
        }
        // The index is read before removal so the removal animation targets the right row.
        int position = items.indexOf(item);
        items.remove(item);
        notifyItemRemoved(position);

    }
}

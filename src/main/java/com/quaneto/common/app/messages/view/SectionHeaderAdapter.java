package com.quaneto.common.app.messages.view;

import androidx.recyclerview.widget.RecyclerView;

import com.eowise.recyclerview.stickyheaders.StickyHeadersAdapter;

import java.util.List;

/**
 * Base for sticky-header adapters that keep their own list of items.
 */
public abstract class SectionHeaderAdapter<T, HeaderViewHolder extends RecyclerView.ViewHolder> implements StickyHeadersAdapter<HeaderViewHolder> {

    /**
     * Protected, so subclasses can assign the list directly, as RosterHeaderAdapter's constructor
     * does.
     */
    protected List<T> items;

    abstract void setItems(List<T> items);
}

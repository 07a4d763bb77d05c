package com.quaneto.common.app.messages.view;

import androidx.recyclerview.widget.RecyclerView;

import c.f.a.a.d_2;

import java.util.List;

/**
 * Base for section header adapters. Subclasses keep their rows in items and replace the whole list
 * through setItems.
 */
public abstract class SectionHeaderAdapter<T, HeaderViewHolder extends RecyclerView.ViewHolder> implements d_2<HeaderViewHolder> {

    protected List<T> items;

    abstract void setItems(List<T> items);
}

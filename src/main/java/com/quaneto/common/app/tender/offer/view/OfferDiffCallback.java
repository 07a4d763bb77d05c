/*
 * Tells RecyclerView's DiffUtil how an old and a new offer list differ, so that only changed rows
 * are moved or rebound. Rows match by id, and a matched row counts as unchanged when its status
 * and name agree.
 */
package com.quaneto.common.app.tender.offer.view;

import androidx.recyclerview.widget.DiffUtil;

import com.quaneto.tender.Offer;

import java.util.List;

class OfferDiffCallback extends DiffUtil.Callback {

    private final List<Offer> oldItems;
    private final List<Offer> newItems;

    OfferDiffCallback(List<Offer> oldItems, List<Offer> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Offer oldItem = oldItems.get(oldItemPosition);
        Offer newItem = newItems.get(newItemPosition);
        boolean statusEquals = oldItem.getStatus() == newItem.getStatus();
        boolean nameEquals = oldItem.getName().equals(newItem.getName());
        return statusEquals && nameEquals;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Offer oldItem = oldItems.get(oldItemPosition);
        Offer newItem = newItems.get(newItemPosition);
        return oldItem.getId().equals(newItem.getId());
    }
}

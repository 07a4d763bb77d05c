/*
 * Compares an old and a new tender list for DiffUtil so the RecyclerView gets item-level updates
 * instead of a full rebind. Two rows are the same item when their ids match, and unchanged when
 * end date, name and organization logo match, which are the three values a list row displays.
 */
package com.quaneto.common.app.tender.view;

import androidx.recyclerview.widget.DiffUtil;

import com.quaneto.tender.Tender;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.StringUtils;

import java.util.List;

class TenderDiffCallback extends DiffUtil.Callback {
    private final List<Tender> oldList;
    private final List<Tender> newList;

    TenderDiffCallback(List<Tender> oldList, List<Tender> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Tender oldTender = oldList.get(oldItemPosition);
        Tender newTender = newList.get(newItemPosition);

        // End date and name are compared with equals on the old tender's values, so old tenders
        // must have both set.
        boolean isSameEndDate = oldTender.getEndDate().equals(newTender.getEndDate());
        boolean isSameName = oldTender.getName().equals(newTender.getName());
        // A tender may come without an organization
        Organization oldOrganization = oldTender.getOrganization();
        Organization newOrganization = newTender.getOrganization();
        // A tender with no organization is compared as having a null logo, so a logo appearing or
        // disappearing counts as a content change.
        boolean isSameLogo = StringUtils.equalsNullSafe(
                oldOrganization != null ? oldOrganization.getLogo() : null,
                newOrganization != null ? newOrganization.getLogo() : null);

        return isSameEndDate && isSameName && isSameLogo;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Tender oldTender = oldList.get(oldItemPosition);
        Tender newTender = newList.get(newItemPosition);
        // DiffUtil asks this first; only pairs that pass here are then checked with
        // areContentsTheSame.
        return oldTender.getId().equals(newTender.getId());
    }
}

/*
 * Holds three lists of tab items plus one selected item, and leaves the paging figures (total
 * count, page size, page index) to subclasses. The lists are stored as given, and any of the four
 * values may be null. equals and hashCode use those four values only, so the paging figures never
 * affect equality.
 */
package com.quaneto.offer.model;

import com.quaneto.tabs.model.TabItem;

import java.io.Serializable;
import java.util.List;

public abstract class OfferGroups implements Serializable {

    private final List<TabItem> primaryOffers;

    private final List<TabItem> secondaryOffers;

    private final List<TabItem> archivedOffers;

    private TabItem selectedOffer;

    /**
     * No copying or null checks are done here. A null list or null selection is allowed, and
     * equals and hashCode both handle it.
     */
    public OfferGroups(List<TabItem> primaryOffers, List<TabItem> secondaryOffers,
                       List<TabItem> archivedOffers, TabItem selectedOffer) {
        this.primaryOffers = primaryOffers;
        this.secondaryOffers = secondaryOffers;
        this.archivedOffers = archivedOffers;
        this.selectedOffer = selectedOffer;
    }

    /**
     * The paging methods are outside equals and hashCode. Two groups with the same items but
     * different paging figures therefore compare equal.
     */
    public abstract int getTotalCount();

    public abstract int getPageSize();

    public abstract int getPageIndex();

    public List<TabItem> getArchivedOffers() {
        return archivedOffers;
    }

    public TabItem getSelectedOffer() {
        return selectedOffer;
    }

    /**
     * The payload of the selected tab, or null when no tab is selected.
     */
    public Object getPayload() {
        // Delegates to the selected item, so the payload follows whatever that item currently
        // returns.
        return selectedOffer != null ? selectedOffer.getPayload() : null;
    }

    public List<TabItem> getPrimaryOffers() {
        return primaryOffers;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing getClass instead of using instanceof means two different subclasses are never
        // equal, even when their contents are identical.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        OfferGroups that = (OfferGroups) o;

        if (primaryOffers != null ? !primaryOffers.equals(that.primaryOffers) : that.primaryOffers != null) {
            return false;
        }
        if (secondaryOffers != null ? !secondaryOffers.equals(that.secondaryOffers) : that.secondaryOffers != null) {
            return false;
        }
        if (archivedOffers != null ? !archivedOffers.equals(that.archivedOffers) : that.archivedOffers != null) {
            return false;
        }
        return selectedOffer != null ? selectedOffer.equals(that.selectedOffer) : that.selectedOffer == null;

    }

    public List<TabItem> getSecondaryOffers() {
        return secondaryOffers;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier over the same four fields that equals compares, with 0 for
        // null, so equal objects hash alike.
        int result = primaryOffers != null ? primaryOffers.hashCode() : 0;
        result = 31 * result + (secondaryOffers != null ? secondaryOffers.hashCode() : 0);
        result = 31 * result + (archivedOffers != null ? archivedOffers.hashCode() : 0);
        result = 31 * result + (selectedOffer != null ? selectedOffer.hashCode() : 0);
        return result;
    }
}

/*
 * Carries the tender search settings that TenderRepositoryImpl turns into searchTenders query
 * parameters: a sort order, an optional location for distance sorting, and lists of statuses,
 * tender types and industry types. createDefault builds the baseline of newest first, only OPEN
 * tenders and empty type lists. isDefault compares a filter's lists against that baseline. copy
 * gives the new filter its own lists, so a caller can edit the copy's lists without touching the
 * original's.
 */
package com.quaneto.tender;

import com.google.android.gms.maps.model.LatLngBounds;
import com.quaneto.orm.model.Address2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TenderFilter implements Serializable {
    public enum SortOrder {
        NEWEST,
        OLDEST,
        CLOSING_DATE,
        NEAREST
    }

    /**
     * Built once when the class loads. Only isDefault reads it, and nothing here changes its
     * lists.
     */
    private static final TenderFilter DEFAULT_FILTER = createDefault();

    private Address2 location;

    /**
     * Marked transient, so Java serialization drops it. copy does not carry it either, and
     * findTendersInternal does not use it.
     */
    private transient LatLngBounds latLngBounds;

    private SortOrder sortBy;

    private List<TenderStatus> tenderStatuses;

    private List<String> tenderTypes;

    private List<String> industryTypes;

    public static TenderFilter createDefault() {
        TenderFilter filter = new TenderFilter();
        // findTendersInternal switches on sortBy, so it must not be null; starting at NEWEST keeps
        // a default filter usable.
        filter.sortBy = SortOrder.NEWEST;
        filter.tenderStatuses = new ArrayList<>();
        filter.tenderStatuses.add(TenderStatus.OPEN);
        filter.setTenderTypes(new ArrayList<>());
        filter.setIndustryTypes(new ArrayList<>());
        return filter;
    }

    public void setSortBy(SortOrder sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * Lists are copied into new ArrayLists, while location is shared by reference. A null list
     * stays null in the copy instead of becoming empty.
     */
    public TenderFilter copy() {
        TenderFilter filter = new TenderFilter();
        filter.sortBy = sortBy;
        filter.location = location;

        if (tenderTypes != null) {
            filter.tenderTypes = new ArrayList<>(tenderTypes);
        }

        if (tenderStatuses != null) {
            filter.tenderStatuses = new ArrayList<>(tenderStatuses);
        }

        if (industryTypes != null) {
            filter.industryTypes = new ArrayList<>(industryTypes);
        }

        return filter;
    }

    public List<String> getIndustryTypes() {
        return industryTypes;
    }

    public LatLngBounds getLatLngBounds() {
        return latLngBounds;
    }

    public Address2 getLocation() {
        return location;
    }

    public SortOrder getSortBy() {
        return sortBy;
    }

    public List<TenderStatus> getTenderStatuses() {
        return tenderStatuses;
    }

    public List<String> getTenderTypes() {
        return tenderTypes;
    }

    // sort order and location are not compared
    public boolean isDefault() {

        // List equality is order-sensitive, and null matches only null. A status list of [OPEN]
        // counts as default, while [] or null does not, and null tender types differ from the
        // default empty list. latLngBounds is not compared either.
        boolean tenderTypesEquals = equalLists(tenderTypes, DEFAULT_FILTER.tenderTypes);
        boolean tenderStatusesEquals = equalLists(tenderStatuses, DEFAULT_FILTER.tenderStatuses);
        boolean industryEquals = equalLists(industryTypes, DEFAULT_FILTER.industryTypes);

        return tenderTypesEquals && tenderStatusesEquals && industryEquals;
    }

    public void setLocation(Address2 location) {
        this.location = location;
    }

    public void setTenderTypes(List<String> tenderTypes) {
        this.tenderTypes = tenderTypes;
    }

    public void setIndustryTypes(List<String> industryTypes) {
        this.industryTypes = industryTypes;
    }

    /**
     * Returns true when both lists are null, false when only one is, and otherwise defers to
     * List.equals.
     */
    private static <T> boolean equalLists(List<T> list1, List<T> list2) {
        return (list1 != null) ? list1.equals(list2) : (list2 == null);
    }

    public void setTenderStatuses(List<TenderStatus> tenderStatuses) {
        this.tenderStatuses = tenderStatuses;
    }
}

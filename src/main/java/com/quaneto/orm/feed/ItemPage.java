package com.quaneto.orm.feed;

import java.util.List;

/**
 * Group of ticket set of data
 * 
 */
public class ItemPage {

    /** Count of values */
    private int count;

    /** private list of values in data */
    private List<GameTicket> data;

    public ItemPage() {
    }

    /**
     * @return count count of data elems value
     */
    public int getCount() {
        return count;
    }

    /**
     * @return list data list of data elems
     */
    public List<GameTicket> getData() {
        // No default list is assigned, so this returns null when data was never filled.
        return data;
    }

}

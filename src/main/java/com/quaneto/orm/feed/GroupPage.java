package com.quaneto.orm.feed;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of grouped feed items.
 */
public class GroupPage  {

    /** number of itens in data */
    private int count;
    /** list of FeedItem2 objects */
    private List<FeedItem2> data = new ArrayList<>();
    /** Value of the group */
    private String groupValue;

    public GroupPage() {
    }

    /**
     * @return int number of feed itens
     */
    public int getCount() {
        return count;
    }

    /**
     * @return List of FeedItem2 itens
     */
    public List<FeedItem2> getData() {
        // Starts as an empty list rather than null, so iteration needs no null check unless the
        // list is replaced.
        return data;
    }

}

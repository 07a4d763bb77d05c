/*
 * Orders feed items by name ignoring case. Null names sort before all non-null names and are equal
 * to each other.
 */
package com.quaneto.utils;

import com.quaneto.orm.feed.FeedItem2;

import java.util.Comparator;

public class NameComparator implements Comparator<FeedItem2> {
    @Override
    public int compare(FeedItem2 item1, FeedItem2 item2) {
        if (item1.getName() == null)
            return item2.getName() == null ? 0 : -1;
        else if (item2.getName() == null)
            return 1;
        return item1.getName().compareToIgnoreCase(item2.getName());
    }
}

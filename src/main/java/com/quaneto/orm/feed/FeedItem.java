/*
 * Links one item to a feed at a sort position. Identity rests on the feed id and item id alone, so
 * two copies of the same link compare equal in hashed collections whatever their position or
 * stored id.
 */
package com.quaneto.orm.feed;

import com.quaneto.model.Entity;
import com.quaneto.utils.StringUtils;

public class FeedItem extends Entity<FeedItem> {

    private static final long serialVersionUID = 1L;

    private String feedId;

    private String feedItemId;

    private int sortOrder;

    public FeedItem() {}

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    public void setFeedItemId(String feedItemId) {
        this.feedItemId = feedItemId;
    }

    @Override
    public boolean equals(Object o) {
        // Exact class comparison keeps subclass instances from ever matching.
        if (o == null || o.getClass() != FeedItem.class) {
            return false;
        }

        FeedItem other = (FeedItem) o;

        // sortOrder and the id field take no part, so two links that differ only in position are
        // equal.
        return StringUtils.equalsNullSafe(feedId, other.feedId) && StringUtils.equalsNullSafe(feedItemId, other.feedItemId);
    }

    @Override
    public int hashCode() {
        // A null part adds a fixed number, so two nulls hash to 55 plus 66, which is 121,
        // consistent with equals treating nulls as equal.
        int h = feedId == null ? 55 : feedId.hashCode();
        h += feedItemId == null ? 66 : feedItemId.hashCode();
        return h;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getFeedItemId() {
        return feedItemId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public FeedItem(String feedId, String feedItemId, int sortOrder) {
        super();
        this.feedId = feedId;
        this.feedItemId = feedItemId;
        this.sortOrder = sortOrder;
    }

    @Override
    public void copyIdFrom(FeedItem other) {
        // A null source clears the id and both key fields; sortOrder is left unchanged either way.
        this.id = other != null ? other.id : null;
        this.feedId = other != null ? other.feedId : null;
        this.feedItemId = other != null ? other.feedItemId : null;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;

    }
}

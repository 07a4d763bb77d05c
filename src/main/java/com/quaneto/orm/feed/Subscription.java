/*
 * Records that one id subscribes to a user's id, with a sort order and a subscribed flag. The
 * entity id is the subscriberId followed by the userId. equals and hashCode combine the Entity
 * base comparison with both ids and the sort order, but not the subscribed flag.
 */
package com.quaneto.orm.feed;

import com.quaneto.model.Entity;

public class Subscription extends Entity<Subscription> {

    private static final long serialVersionUID = 1L;

    private String subscriberId;
    private String userId;
    private int sortOrder;
    private boolean isSubscribed;

    public Subscription() {
        super();
    }

    public Subscription(String subscriberId, String userId, int sortOrder, boolean isSubscribed) {
        // The id is the subscriberId followed directly by the userId, with no separator.
        super(subscriberId + userId);
        this.subscriberId = subscriberId;
        this.userId = userId;
        this.sortOrder = sortOrder;
        this.isSubscribed = isSubscribed;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Subscription.class != o.getClass()) return false;
        // The Entity base comparison must match as well, before the fields of this class are
        // checked.
        if (!super.equals(o)) return false;

        Subscription that = (Subscription) o;

        if (sortOrder != that.sortOrder) return false;
        // Both ids are used without a null check, so they must be set before equals or hashCode is
        // called.
        if (!subscriberId.equals(that.subscriberId)) return false;
        return userId.equals(that.userId);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier chain over the base hash, the two ids and the sort order.
        // These are the fields equals compares, so equal objects get equal hashes.
        int result = super.hashCode();
        result = 31 * result + subscriberId.hashCode();
        result = 31 * result + userId.hashCode();
        result = 31 * result + sortOrder;
        return result;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public void setSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }
}

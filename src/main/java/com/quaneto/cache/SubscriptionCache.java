/*
 * Process-wide cache of Subscription rows backed by UserToUserTable, with helpers that replace a
 * page of one subscriber's rows or record a single subscribe or unsubscribe. Each helper builds
 * Subscription objects or a delete clause and hands them to the EntityCache write methods,
 * returning their combined success flag.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Subscription;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.UserToUserTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionCache extends EntityCache<Subscription> {

    private static SubscriptionCache INSTANCE = null;

    private SubscriptionCache(Context context) {
        super(context);
    }

    public static synchronized SubscriptionCache getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SubscriptionCache(context);
        }
        return INSTANCE;
    }


    @Override
    protected BaseTable<Subscription> getTable() {
        return UserToUserTable.getInstance();
    }

    @Override
    protected Map<String, Subscription> createMap() {
        return new HashMap<String, Subscription>();
    }

    /**
     * Deletes the subscriber's rows with sort_order at or after startSortOrder and the given
     * subscribed flag, then inserts the new list; for subscribed true and startSortOrder 20 the
     * arguments are {subscriberID, "20", "1"}. The non-short-circuit & means the insert still runs
     * when the delete reports false, and the result is true only if both steps do.
     */
    public boolean replaceSubscriptions(Context context, String subscriberID, List<Subscription> subscriptions, int startSortOrder, boolean subscribed) {
        boolean deleted = deleteWhere(context, "subscriber_id=? AND sort_order >= ? AND is_subscribed=?",
                new String[]{subscriberID, String.valueOf(startSortOrder), String.valueOf(subscribed ? 1 : 0)});

        return deleted & insertAll(context, subscriptions);
    }

    public boolean addUnsubscribed(Context context, String currentUserID, String userID) {
        // An unsubscribed entry gets the largest possible sort_order, so any later replace with a
        // lower startSortOrder and a false flag also deletes it.
        return updateOrInsert(context, new Subscription(currentUserID, userID, Integer.MAX_VALUE, false));
    }

    public boolean addSubscribed(Context context, String currentUserID, String userID) {
        // A subscribed entry gets sort_order 0, so only a replace with startSortOrder 0 and a true
        // flag deletes it.
        return updateOrInsert(context, new Subscription(currentUserID, userID, 0, true));
    }
}

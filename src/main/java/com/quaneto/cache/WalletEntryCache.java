/*
 * Process-wide cache of WalletItemKey entries backed by WalletToUserTable, plus an operation that
 * swaps out one user's entries of one payment type. That operation clears matching entries from
 * the inherited in-memory map and from the table, then inserts the new list, all while holding the
 * map's lock.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Payment;
import com.quaneto.orm.feed.WalletItemKey;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.WalletToUserTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Entries are keyed by String in a HashMap, like the other entity caches.
 */
public class WalletEntryCache extends EntityCache<WalletItemKey> {

    public static WalletEntryCache INSTANCE = null;

    protected WalletEntryCache(Context context) {
        super(context);
    }

    public static synchronized WalletEntryCache getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new WalletEntryCache(context);
        }
        return INSTANCE;
    }


    @Override
    protected BaseTable<WalletItemKey> getTable() {
        return WalletToUserTable.getInstance();
    }

    @Override
    protected Map<String, WalletItemKey> createMap() {
        return new HashMap<String, WalletItemKey>();
    }

    public boolean replaceWalletEntries(Context context, String userID, Payment.PaymentType type, List<WalletItemKey> fragments) {
        // Holding the map's lock for the whole swap keeps other code that also locks on cache from
        // seeing the memory side emptied before the new rows are written.
        synchronized (cache) {
            // delete old entries
            for (Iterator<WalletItemKey> it = cache.values().iterator(); it.hasNext(); ) {
                WalletItemKey entry = it.next();
                if (type.equals(entry.getType()) && userID.equals(entry.getUserId())) {
                    it.remove();
                }
            }

            // The stored wallet_type is the enum's ordinal, so reordering the PaymentType
            // constants changes which rows this clause matches. The non-short-circuit & runs the
            // insert even if the delete reports false.
            boolean deleted = deleteWhere(context, "wallet_type=? AND user_id=?",
                    new String[]{String.valueOf(type.ordinal()), userID});
            return deleted & insertAll(context, fragments);
        }
    }
}

/*
 * Process-wide cache of Payment entities backed by the WalletItemTable singleton, with a HashMap
 * keyed by String as the in-memory store and an extra lookup of several payments by id.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Payment;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.WalletItemTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletCache extends EntityCache<Payment> {
    private static WalletCache INSTANCE = null;

    protected WalletCache(Context context) {
        super(context);
    }

    /**
     * Synchronized against double creation; the context passed after the first call is ignored.
     */
    public static synchronized WalletCache getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new WalletCache(context);
        }
        return INSTANCE;
    }


    @Override
    protected BaseTable<Payment> getTable() {
        // EntityCache reads and writes Payment rows through this table instance.
        return WalletItemTable.getInstance();
    }

    @Override
    protected Map<String, Payment> createMap() {
        return new HashMap<String, Payment>();
    }

    /**
     * The same lookup as getByIds.
     */
    public ArrayList<Payment> getPayments(List<String> ids) {
        return getByIds(ids);
    }
}

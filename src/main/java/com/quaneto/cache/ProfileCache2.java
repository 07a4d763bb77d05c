/*
 * Process-wide cache of Product entities: one lazily created instance gives EntityCache the
 * ShopItemTable singleton as its backing table and a new HashMap keyed by String as its in-memory
 * store.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Product;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.ShopItemTable;

import java.util.HashMap;
import java.util.Map;

public class ProfileCache2 extends EntityCache<Product> {

    private static ProfileCache2 INSTANCE = null;

    protected ProfileCache2(Context context) {
        super(context);
    }

    /**
     * Synchronized so two threads cannot each build an instance; once it exists, the context
     * passed on later calls is ignored.
     */
    public static synchronized ProfileCache2 getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ProfileCache2(context);
        }
        return INSTANCE;
    }


    @Override
    protected BaseTable<Product> getTable() {
        return ShopItemTable.getInstance();
    }

    @Override
    protected Map<String, Product> createMap() {
        return new HashMap<String, Product>();
    }
}

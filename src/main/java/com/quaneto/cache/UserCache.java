/*
 * Process-wide cache of Member entities: one lazily created instance gives EntityCache the
 * UserTable singleton as its backing table and a new HashMap keyed by String as its in-memory
 * store.
 */
package com.quaneto.cache;

import android.content.Context;

import com.quaneto.orm.feed.Member;
import com.quaneto.orm.table.BaseTable;
import com.quaneto.orm.table.UserTable;

import java.util.HashMap;
import java.util.Map;

public class UserCache extends EntityCache<Member> {
    private static UserCache INSTANCE = null;

    protected UserCache(Context context) {
        super(context);
    }

    /**
     * Synchronized against double creation; the context matters only on the first call.
     */
    public static synchronized UserCache getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UserCache(context);
        }
        return INSTANCE;
    }


    @Override
    protected BaseTable<Member> getTable() {
        return UserTable.getInstance();
    }

    @Override
    protected Map<String, Member> createMap() {
        return new HashMap<String, Member>();
    }
}

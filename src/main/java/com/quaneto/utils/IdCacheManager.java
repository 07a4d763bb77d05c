/*
 * Holds one shared PositionFilter and answers membership questions against two of its string
 * collections: the one returned by getPositionTypeNames(null, false) and the one returned by
 * getTags(). The take methods report whether an item is present and, when asked, remove it from
 * the collection that getter returns, so the store changes only if that getter hands back its live
 * collection. hasPending is true while either collection is non-empty, and every query returns
 * false while no store is set.
 */
package com.quaneto.utils;

public class IdCacheManager {
    private IdCacheManager() {
    }

    private static final IdCacheManager instance = new IdCacheManager();

    public static IdCacheManager getInstance() {
        return instance;
    }

    private PositionFilter store;

    public PositionFilter getStore() {
        return store;
    }

    public boolean takeFromPrimary(String item, boolean shouldPop) {
        if (store == null) {
            return false;
        }
        boolean doesExist = store.getPositionTypeNames(null, false).contains(item);
        if (shouldPop && doesExist) {
            store.getPositionTypeNames(null, false).remove(item);
        }

        return doesExist;
    }

    public void setStore(PositionFilter store) {
        this.store = store;
    }

    public boolean takeFromSecondary(String item, boolean shouldPop) {
        if (store == null) {
            return false;
        }
        boolean doesExist = store.getTags().contains(item);
        if (shouldPop && doesExist) {
            store.getTags().remove(item);
        }

        return doesExist;
    }

    public boolean hasPending() {
        if (store == null) {
            return false;
        }

        return !store.getTags().isEmpty() || !store.getPositionTypeNames(null, false).isEmpty();
    }
}

package com.quaneto.storage;

import android.os.SystemClock;

import com.quaneto.usecase.CacheStore;

import java.util.HashMap;
import java.util.Map;

/**
 * InMemoryCache keeps data directly in the memory of the device while the app is running.
 * It is a simple key value store whose entries may expire; the data will not persist when
 * the app is killed.
 */
public class InMemoryCache implements CacheStore {
    private Map<String, CacheEntry> map = new HashMap<>();
    private static class CacheEntry {
        public Object object;
        /**
         * An absolute deadline on the SystemClock.elapsedRealtime() clock, in milliseconds. That
         * clock keeps counting through sleep and ignores wall-clock changes.
         */
        long validThrough;

        CacheEntry(Object object, long validThrough) {
            this.object = object;
            this.validThrough = validThrough;
        }

        public boolean isValid() {
            return SystemClock.elapsedRealtime() < validThrough;
        }
    }

    public <T> void put(String key, T item) {
        // Long.MAX_VALUE as the deadline means this entry never expires.
        final CacheEntry entry = new CacheEntry(item, Long.MAX_VALUE);
        map.put(key, entry);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(String key) {
        final CacheEntry entry = map.get(key);
        if(entry != null) {
            if(entry.isValid()) {
                return (T)entry.object;
            } else {
                // Expired entries are only removed when read. Unread ones stay in memory until
                // overwritten or cleared.
                map.remove(key);
            }
        }

        // A missing entry, an expired entry and a stored null all look the same to the caller.
        return null;
    }

    @Override
    public <T> void put(String key, T item, long ttlInMillis) {
        // Example: now 5000 plus a ttl of 2000 gives an entry valid while the clock is below 7000.
        // A ttl of zero or less is already expired on the first get. A ttl large enough to
        // overflow also wraps to an expired entry.
        final CacheEntry entry = new CacheEntry(item, SystemClock.elapsedRealtime() + ttlInMillis);
        map.put(key, entry);
    }

    /**
     * Clears the in memory cache.
     */
    public void clear() {
        map.clear();
    }
}

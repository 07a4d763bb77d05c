package com.quaneto.usecase;

/**
 * Operations on local storage
 */
public interface CacheStore {

    /**
     * Retrieve data from cache by key
     * @param cacheKey cache key
     * @param <T> object type to cast the data to
     * @return object from the local storage
     */
    <T> T get(String cacheKey);

    /**
     * Put data in cache
     * @param cacheKey cache key
     * @param data data to be saved
     * @param <T> type of the data
     * @param examTypeId exam type id
     */
    <T> void put(String cacheKey, T data, long examTypeId);
}

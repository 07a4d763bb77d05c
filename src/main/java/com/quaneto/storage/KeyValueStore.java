/*
 * Contract for storing and reading string values by string key.
 */
package com.quaneto.storage;

public interface KeyValueStore {
    void put(String key, String value);
    String get(String key);
}

package com.quaneto.text;

import g.b.z;

/**
 * Lookups by a string key, or for all entries, with String-typed results.
 */
public interface TextApi {
    z<String> fetchById(String text);

    z<String> fetchAll();
}

/*
 * Levels of search detail that the SearchQuery constructor accepts.
 */
package com.quaneto.search2;

public enum DetailLevel {
    NONE, SIMPLE, DETAILS
}

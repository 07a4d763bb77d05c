/*
 * Two feed kinds; the name() of a value is what goes into feed queries.
 */
package com.quaneto.feed;

/**
 * Feed types
 */

public enum FeedType {
    APPLICATION_FEED,
    ORGANIZATION_NEWS
}

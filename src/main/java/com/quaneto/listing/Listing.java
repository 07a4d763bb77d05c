/*
 * Serializable map cluster item exposing an id, name, description and its feed item.
 */
package com.quaneto.listing;

import com.quaneto.orm.feed.FeedItem2;

import java.io.Serializable;

public interface Listing extends com.google.maps.android.clustering.ClusterItem, Serializable {
    String getId();

    String getName();

    String getDescription();

    FeedItem2 getItem();
}

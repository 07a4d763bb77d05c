package com.quaneto.feed;

import io.reactivex.Observable;

import java.util.List;

/**
 * Implementing classes expose the source from which feed items are fetched
 */

public interface FeedRepository {

    /**
     * Fetches a list of feed items based on the input query
     * @param query the input query
     * @return A list of feed items
     */
    Observable<List<FeedItem>> fetchFeed(BannerQuery query);
}

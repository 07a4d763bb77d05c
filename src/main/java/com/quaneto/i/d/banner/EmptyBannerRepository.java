/*
 * FeedRepository implementation with no network access or state; fetchFeed ignores the query it is
 * given.
 */
package com.quaneto.i.d.banner;

import com.quaneto.feed.BannerQuery;
import com.quaneto.feed.FeedItem;
import com.quaneto.feed.FeedRepository;

import io.reactivex.Observable;

import java.util.List;

public class EmptyBannerRepository implements FeedRepository {

    @Override
    public Observable<List<FeedItem>> fetchFeed(BannerQuery query) {
        return null;
    }
}

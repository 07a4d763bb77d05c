package com.quaneto.i.d.banner;

import com.quaneto.feed.BannerQuery;
import com.quaneto.feed.FeedItem;
import com.quaneto.feed.FeedRepository;

import g.b.q;

import java.util.List;

/**
 * A FeedRepository that makes no network request.
 */
public class EmptyBannerRepository implements FeedRepository {

    @Override
    public q<List<FeedItem>> fetchFeed(BannerQuery query) {
        return null;
    }
}

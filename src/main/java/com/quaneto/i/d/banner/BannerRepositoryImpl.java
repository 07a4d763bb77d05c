/*
 * Fetches banners for an organization and turns the active ones into feed items.
 */
package com.quaneto.i.d.banner;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.feed.BannerQuery;
import com.quaneto.feed.FeedItem;
import com.quaneto.feed.FeedRepository;

import io.reactivex.Observable;

import java.util.List;

public class BannerRepositoryImpl implements FeedRepository {
    BannerEntityMapper mapper;

    ApiServiceProvider restApi;

    public BannerRepositoryImpl() {
    }

    @Override
    public Observable<List<FeedItem>> fetchFeed(BannerQuery query) {
        // Requests banners with platform fixed to "4", keeps only those ActiveBannerFilter
        // accepts, then maps them with the mapper. restApi and mapper must both be injected before
        // the first call.
        return restApi.getService(BannerApi.class)
            .fetchBanners("4", query.getOrganizationId())
            .map(collection -> mapper.toDomainList(com.annimon.stream.Stream.of(collection.getData())
                .filter(new ActiveBannerFilter(this))
                .collect(com.annimon.stream.Collectors.toList())));
    }
}

/*
 * AnnouncementApi implementation that sends a FeedItem2 to whatever URL path the caller supplies,
 * using UrlApi.
 */
package com.quaneto.i.d.requests;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.announcement.AnnouncementApi;
import com.quaneto.orm.feed.FeedItem2;

import io.reactivex.Completable;

public class UrlApiClient implements AnnouncementApi<FeedItem2> {
    private final ApiServiceProvider restApi;

    public UrlApiClient(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Completable createAnnouncement(String url, FeedItem2 message) {
        return restApi.getService(UrlApi.class).post(url,message);
    }
}

package com.quaneto.i.d.requests;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.announcement.AnnouncementApi;
import com.quaneto.orm.feed.FeedItem;

import io.reactivex.Completable;

public class UrlApiClient implements AnnouncementApi<FeedItem> {
    private final ApiServiceProvider restApi;

    public UrlApiClient(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Completable createAnnouncement(String url, FeedItem message) {
        return restApi.getService(UrlApi.class).post(url,message);
    }
}

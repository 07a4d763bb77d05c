package com.quaneto.i.d.requests;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.announcement.AnnouncementApi;
import com.quaneto.orm.feed.FeedItem;

import g.b.b_2;

public class UrlApiClient implements AnnouncementApi<FeedItem> {
    private final ApiServiceProvider restApi;

    public UrlApiClient(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public b_2 postUrl(String url, FeedItem message) {
        return restApi.getService(UrlApi.class).post(url,message);
    }
}

package com.quaneto.feed;

/**
 * What a banner feed is loaded for: the organization searched and the feed type. The key names
 * the pair in the cache.
 */
public class BannerQuery {

    private final String organizationId;

    private final String feedType;

    public BannerQuery(String organizationId, String feedType) {
        this.organizationId = organizationId;
        this.feedType = feedType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getKey() {
        return feedType + organizationId;
    }
}

package com.quaneto.i.d.banner;

import com.quaneto.usecase.Mapper;
import com.quaneto.feed.FeedItem;

public class BannerEntityMapper extends Mapper<FeedItem, Banner> {

    BannerEntityMapper() {
    }

    @Override
    public FeedItem toDomain(Banner entity) {
        FeedItem domainItem = new FeedItem();
        // Campaign and image must be non-null, or these reads throw NullPointerException.
        domainItem.setId(entity.getCampaign().getId());
        domainItem.setName(entity.getCampaign().getName());
        domainItem.setEmail(entity.getImage().getSrc());
        domainItem.setAvatarUrl(entity.getTarget());

        return domainItem;
    }
}

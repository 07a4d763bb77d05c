/*
 * Predicate that BannerRepositoryImpl applies inside its stream pipeline to drop banners from the
 * fetched collection before mapping.
 */
package com.quaneto.i.d.banner;

import com.annimon.stream.function.Predicate;

// Accepts only banners whose status is 1.
class ActiveBannerFilter implements Predicate<Banner> {

    final BannerRepositoryImpl repository;

    ActiveBannerFilter(BannerRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public boolean test(Banner banner) {
        return banner.getStatus() == 1;
    }
}

package com.quaneto.i.d.banner;

import c.b.a.k.f_2;

// Accepts only banners whose status is 1.
class ActiveBannerFilter implements f_2<Banner> {

    final BannerRepositoryImpl repository;

    ActiveBannerFilter(BannerRepositoryImpl repository) {
        this.repository = repository;
    }

    /**
     * Any other status, including the int default of 0, is rejected.
     */
    @Override
    public boolean a(Banner banner) {
        return banner.getStatus() == 1;
    }
}

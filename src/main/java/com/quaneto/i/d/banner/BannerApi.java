/*
 * Retrofit service for the banners endpoint. The target argument is sent as the platform query
 * parameter and organizationId as a header.
 */
package com.quaneto.i.d.banner;

import com.quaneto.i.collections.CountedCollection;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface BannerApi {

    @GET("banners")
    Observable<CountedCollection<List<Banner>>> fetchBanners(@Query("platform") String target,
                                                    @Header("organization-id") String organizationId);
}

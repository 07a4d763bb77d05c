/*
 * Declares the Retrofit endpoints for tenders, offers and tender types. Each returns a Single for
 * a parsed body, or a Completable when only success or failure matters. TenderRepositoryImpl
 * obtains an implementation through ApiServiceProvider and wraps every call with its schedulers.
 * Tender and offer searches share the search endpoint and differ by the fixed type value built
 * into the path string.
 */
package com.quaneto.tender;

import com.quaneto.i.collections.CountedCollection;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TenderApi {
    /**
     * These are compile-time constants, so they can be concatenated into the annotation strings
     * below as the search endpoint's type parameter.
     */
    int TYPE_TENDER = 18;
    int TYPE_OFFER = 19;

    @DELETE("tenders/{tenderId}")
    Completable deleteTender(
            @Path("tenderId") String tenderId
    );

    /**
     * Retrofit leaves out any query parameter passed as null and repeats a list parameter once per
     * element, so callers pass null to drop a filter. Statuses go out as each enum's name.
     */
    @GET("search?type=" + TYPE_TENDER)
    Single<TenderSearchResponse> searchTenders(
            @Query("skip") int skip,
            @Query("take") int take,
            @Query("name") String name,
            @Query("sortBy") String sortBy,
            @Query("sortDir") String sortDir,
            @Query("lat") String latitude,
            @Query("lon") String longitude,
            @Query("statusEnum") List<TenderStatus> statuses,
            @Query("tenderType") List<String> tenderTypes,
            @Query("industryType") List<String> industryTypes,
            @Query("isFavorite") Boolean isFavorite
    );

    @GET("tenders/{tenderId}")
    Single<Tender> getTender(
            @Path("tenderId") String tenderId
    );

    @POST("tenders/{tenderId}/favorite")
    Completable addFavorite(
            @Path("tenderId") String tenderId
    );

    @DELETE("tenders/{tenderId}/favorite")
    Completable removeFavorite(
            @Path("tenderId") String tenderId
    );

    @GET("tenders/offers/{offerId}")
    Single<Offer> getOffer(
            @Path("offerId") String offerId
    );

    /**
     * Sorting is fixed to newest first in the path, so unlike searchTenders this method takes no
     * sort arguments.
     */
    @GET("search?" + "sortBy=createdDate&sortDir=desc" + "&type=" + TYPE_OFFER)
    Single<CountedCollection<List<Offer>>> searchOffers(
            @Query("skip") int skip,
            @Query("take") int take,
            @Query("name") String text,
            @Query("statusEnum") List<String> statuses
    );

    /**
     * The new status travels as a query parameter, not a body; cancelOffer passes CANCELED here.
     */
    @PUT("tenders/offers/{offerId}/change")
    Completable changeOfferStatus(
            @Path("offerId") String offerId,
            @Query("statusEnum") String status
    );

    @POST("tenders/{tenderId}/apply")
    Completable applyForTender(@Path("tenderId") String tenderId, @Body Offer offer);

    @PUT("tenders/offers/{offerId}")
    Single<Offer> updateOffer(@Path("offerId") String offerId, @Body Offer offer);

    @GET("tenders/types")
    Single<CountedCollection<List<TenderType>>> getTenderTypes();
}

/*
 * Declares the remote search and position operations as RxJava types. Reads and the apply call
 * emit one String through a Single, while favouriting and unfavouriting return a Completable that
 * signals only success or failure.
 */
package com.quaneto.search;

import io.reactivex.Single;

import java.util.List;

public interface SearchApi {

    Single<String> fetchDetails(String id);

    /**
     * skip and take page the position's invitations, and name filters them.
     */
    Single<String> getInvitations(String id,
                        int skip,
                        int take,
                        String name);

    Single<String> applyToPosition(String positionId, Object request);

    /**
     * Takes the arguments as given; SearchRequest passes latitude and longitude as strings and may
     * pass null for any list or text filter it never set.
     */
    Single<String> search(int limit,
                     int page,
                     int pageSize,
                     String query,
                     List<String> categories,
                     List<String> tags,
                     String latitude,
                     String longitude,
                     String sortOrder,
                     String sortBy,
                     boolean includeExpired,
                     boolean featured);

    io.reactivex.Completable favoritePosition(String positionId);

    io.reactivex.Completable unfavoritePosition(String positionId);

}

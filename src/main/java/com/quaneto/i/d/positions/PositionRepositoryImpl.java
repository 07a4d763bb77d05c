package com.quaneto.i.d.positions;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.search.SearchApi;
import com.quaneto.entity.ContactRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class PositionRepositoryImpl implements SearchApi {
    ApiServiceProvider restApi;

    /**
     * restApi stays null until PositionRepositoryImplInjector sets it, so calls before injection
     * throw NullPointerException.
     */
    PositionRepositoryImpl() {
    }

    @Override
    public Single<String> search(
            int i,
            int skip,
            int take,
            String objectType,
            List<String> positionType,
            List<String> industryType,
            String latitude,
            String longitude,
            String sortDir,
            String sortBy,
            boolean isActive,
            boolean isFavorite) {
        // null leaves the isFavorite parameter out of the query
        Boolean f = isFavorite ? Boolean.valueOf(true) : null;
        // The int i is sent as type, and the String objectType is sent as name. isActive goes out
        // even when false.
        return restApi.getService(PositionApi.class).searchPositions(i, skip, take, objectType, positionType, industryType,  latitude, longitude, sortDir, sortBy, isActive, f);
    }

    @Override
    public Completable removeById(String s) {
        return restApi.getService(PositionApi.class).favorite(s);
    }

    @Override
    public Completable removeByName(String s) {
        return restApi.getService(PositionApi.class).unfavorite(s);
    }

    @Override
    public Single<String> fetchDetails(String s) {
        return restApi.getService(PositionApi.class).getPosition(s);
    }

    @Override
    public Single<String> searchFiltered(String s, Object o) {
        // Throws ClassCastException unless o is a ContactRequest.
        return restApi.getService(PositionApi.class).applyToPosition(s, (ContactRequest) o);
    }

    @Override
    public Single<String> fetchPage(String s, int i, int i1, String s1) {
        // Arguments map in order to id, skip, take and name.
        return restApi.getService(PositionApi.class).getInvitations(s,i,i1, s1 );
    }


}

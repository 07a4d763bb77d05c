/*
 * Implements SearchApi by forwarding each call to a PositionApi proxy taken from the injected
 * ApiServiceProvider, with no caching or mapping of its own. search and applyToPosition adapt
 * their arguments; the other methods pass them through unchanged. restApi must be injected before
 * any call.
 */
package com.quaneto.i.d.positions;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.search.SearchApi;
import com.quaneto.entity.ContactRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public class PositionRepositoryImpl implements SearchApi {
    /**
     * Set by PositionRepositoryImplInjector after construction.
     */
    ApiServiceProvider restApi;

    PositionRepositoryImpl() {
    }

    /**
     * Example: with isFavorite false and isActive false, the query carries isActive=false and no
     * isFavorite parameter, so the server receives no favorite filter at all.
     */
    @Override
    public Single<String> search(
            int type,
            int skip,
            int take,
            String name,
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
        // isActive goes out even when false.
        return restApi.getService(PositionApi.class).searchPositions(type, skip, take, name, positionType, industryType,  latitude, longitude, sortDir, sortBy, isActive, f);
    }

    @Override
    public Completable favoritePosition(String positionId) {
        // The service proxy is fetched from restApi on each call rather than stored.
        return restApi.getService(PositionApi.class).favorite(positionId);
    }

    @Override
    public Completable unfavoritePosition(String positionId) {
        return restApi.getService(PositionApi.class).unfavorite(positionId);
    }

    @Override
    public Single<String> fetchDetails(String positionId) {
        return restApi.getService(PositionApi.class).getPosition(positionId);
    }

    @Override
    public Single<String> applyToPosition(String positionId, Object request) {
        // Throws ClassCastException unless request is a ContactRequest.
        return restApi.getService(PositionApi.class).applyToPosition(positionId, (ContactRequest) request);
    }

    @Override
    public Single<String> getInvitations(String id, int skip, int take, String name) {
        // Arguments pass through unchanged; Retrofit drops a null name from the query.
        return restApi.getService(PositionApi.class).getInvitations(id,skip,take, name );
    }


}

/*
 * Serves paged match data as a ValueProvider by forwarding skip and take to MatchesApi through the
 * field-injected ApiServiceProvider.
 */
package com.quaneto.data.matches;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.lookup.ValueProvider;

import io.reactivex.Single;

public class MatchesRemote implements ValueProvider {

    ApiServiceProvider restApi;

    MatchesRemote() {
    }

    @Override
    public Single<String> fetchValue(int skip, int take) {
        return restApi.getService(MatchesApi.class).getMatches(skip, take);
    }
}

/*
 * Lookup source whose find sends the cancel DELETE to the given url and hands back the request
 * marked canceled by the caller.
 */
package com.quaneto.api.common.cancel;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.k.z.lookup2.LookupSource;

import io.reactivex.Single;

public class CancelRepository implements LookupSource {
    private final ApiServiceProvider restApi;

    public CancelRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<AmbulanceRequest> find(String url) {

        // The service is looked up on each call rather than stored.
        return restApi.getService(CancelApi.class)
                .cancel(url)
                .map(CancelOnResult.INSTANCE);
    }
}

/*
 * Maps the four ShareApi calls onto EndpointApi's generic create, fetch, update and list requests,
 * passing the folder as the endpoint path segment. No constructor sets the restApi field, so it
 * must be injected before any method runs.
 */
package com.quaneto.i.d.endpoint;

import com.quaneto.i.network.ApiServiceProvider;

import io.reactivex.Single;

import java.util.Map;

import com.quaneto.usecase.model.share.ShareApi;

public class EndpointService implements ShareApi {

    ApiServiceProvider restApi;

    @Override
    public Single<String> requestShare(String folder, String request) {
        EndpointApi endpointApi = restApi.getService(EndpointApi.class);
        return endpointApi.create(folder, request);
    }

    @Override
    public Single<String> requestPreview(String folder, String request) {
        EndpointApi endpointApi = restApi.getService(EndpointApi.class);
        // The request string is used as the id path segment, giving GET folder/request.
        return endpointApi.fetch(folder, request);
    }

    @Override
    public Single<String> requestShareWithMessage(String folder, String identifier, String request) {
        EndpointApi endpointApi = restApi.getService(EndpointApi.class);
        // Sends a PUT to folder/identifier with request as the body.
        return endpointApi.update(folder, identifier, request);
    }

    @Override
    public Single<String> requestShareWithParams(String folder, Map<String, Object> request) {
        EndpointApi endpointApi = restApi.getService(EndpointApi.class);
        return endpointApi.list(folder, request);
    }
}

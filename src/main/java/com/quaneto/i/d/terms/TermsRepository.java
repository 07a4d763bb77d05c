/*
 * Records acceptance of the terms of service by sending acceptedTermsOfService set to true; fetch
 * performs that PUT and returns it as a Completable.
 */
package com.quaneto.i.d.terms;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.usecase.model.filesource.FileSource;

public class TermsRepository implements FileSource {
    private final ApiServiceProvider restApi;

    public TermsRepository(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public io.reactivex.Completable fetch() {
        return restApi.getService(TermsApi.class).acceptTerms(new TermsRequest(true));
    }
}

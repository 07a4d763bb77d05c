/*
 * Use case that looks up locations, returned as user profiles, for a query string. setQuery stores
 * the text and returns this for chaining, and buildUseCaseSingle passes it to the injected
 * service's listLocations.
 */
package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.OrganizationService;
import com.quaneto.orm.feed.UserProfile;

import io.reactivex.Single;

import java.util.List;

public class LocationListRequest extends SingleUseCase<List<UserProfile>> {

    /**
     * Null until setQuery is called; passed to the service as it stands at build time.
     */
    private String query;

    OrganizationService service;

    public LocationListRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<List<UserProfile>> buildUseCaseSingle() {
        return service.listLocations(query);
    }

    public LocationListRequest setQuery(String query) {
        this.query = query;
        return this;
    }
}

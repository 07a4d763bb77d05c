/*
 * Use case that lists organizations by category and region, within a window set by offset and
 * limit. The chained setters store the filters, and buildUseCaseSingle forwards all four, as they
 * stand at build time, to the injected service's listOrganizations.
 */
package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.Organization;
import com.quaneto.organization.OrganizationService;

import io.reactivex.Single;

import java.util.List;

public class OrganizationListRequest extends SingleUseCase<List<Organization>> {

    public OrganizationListRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Both string filters stay null until their setters run.
     */
    private String category;
    private String region;
    /**
     * Both default to 0, so with no setter calls the service receives offset 0 and limit 0.
     */
    private int offset;
    private int limit;

    OrganizationService service;

    public OrganizationListRequest setCategory(String category) {
        this.category = category;
        return this;
    }

    public OrganizationListRequest setRegion(String region) {
        this.region = region;
        return this;
    }

    public OrganizationListRequest setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public OrganizationListRequest setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    @Override
    protected Single<List<Organization>> buildUseCaseSingle() {
        return service.listOrganizations(category, region, offset, limit);
    }
}

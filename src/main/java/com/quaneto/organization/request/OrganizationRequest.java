/*
 * Use case that loads one organization by id. setId stores the id and returns this for chaining,
 * and buildUseCaseSingle hands it to the injected service's getOrganization.
 */
package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.Organization;
import com.quaneto.organization.OrganizationService;

import io.reactivex.Single;

public class OrganizationRequest extends SingleUseCase<Organization> {

    public OrganizationRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Null until setId runs; read only when the use case is built.
     */
    private String id;

    OrganizationService service;


    @Override
    protected Single<Organization> buildUseCaseSingle() {
        return service.getOrganization(id);
    }

    public OrganizationRequest setId(String id) {
        this.id = id;
        return this;
    }
}

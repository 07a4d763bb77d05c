/*
 * Use case that fetches an organization's about text. setId stores the id, and buildUseCaseSingle
 * passes it to the injected service's fetchAbout.
 */
package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.OrganizationService;

import io.reactivex.Single;

public class AboutRequest extends SingleUseCase<String> {

    protected AboutRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    private String id;

    /**
     * Package-private so AboutRequestInjector can assign it; building before it is set throws a
     * NullPointerException.
     */
    OrganizationService service;

    @Override
    protected Single<String> buildUseCaseSingle() {
        return service.fetchAbout(id);
    }

    public void setId(String id) {
        this.id = id;
    }
}

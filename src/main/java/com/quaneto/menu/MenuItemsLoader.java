/*
 * Use case that emits the organizations fetched from OrganizationApi as an array, passing the
 * executor and post-execution thread to SingleUseCase.
 */
package com.quaneto.menu;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.model2.Organization;
import com.quaneto.model2.OrganizationApi;

import io.reactivex.Single;

public class MenuItemsLoader extends SingleUseCase<Organization[]> {
    private final OrganizationApi repository;

    public MenuItemsLoader(OrganizationApi repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    /**
     * Each build asks the API again; no result is kept between executions.
     */
    @Override
    protected Single<Organization[]> buildUseCaseSingle() {
        return repository.fetchOrganizations();
    }
}

/*
 * Use case that lists organization categories by delegating buildUseCaseSingle to the injected
 * service; it takes no parameters.
 */
package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.organization.Category;
import com.quaneto.organization.OrganizationService;

import io.reactivex.Single;

import java.util.List;

public class CategoryListRequest extends SingleUseCase<List<Category>> {

    public CategoryListRequest(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Left unset by the constructor. CategoryListRequestInjector assigns it, and building before
     * that throws a NullPointerException.
     */
    OrganizationService service;


    @Override
    protected Single<List<Category>> buildUseCaseSingle() {
        return service.listCategories();
    }

}

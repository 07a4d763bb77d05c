package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Applies to a position with an untyped request. service comes from
 * FilteredSearchRequestInjector.
 */
public class FilteredSearchRequest extends SingleUseCase<String> {

    SearchApi service;

    FilteredSearchRequest(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
        super(threadExecutor, executionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // positionId and request are both read at build time.
        return service.applyToPosition(positionId, request);
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setRequest(Object request) {
        this.request = request;
    }

    private String positionId;
    private Object request;
}

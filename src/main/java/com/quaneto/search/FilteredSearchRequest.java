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
        // keyword goes as the position id and value as the request, both read at build time.
        return service.applyToPosition(keyword, value);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    private String keyword;
    private Object value;
}

package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Runs a search with a keyword and an untyped filter. service comes from
 * FilteredSearchRequestInjector.
 */
public class FilteredSearchRequest extends SingleUseCase<String> {

    SearchApi service;

    FilteredSearchRequest(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
        super(threadExecutor, executionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        // keyword goes as the query and value as the filter, both read at build time.
        return service.searchFiltered(keyword, value);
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

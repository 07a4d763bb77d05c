/*
 * Wraps SearchApi.fetchDetails as a single-result use case: the value from setText is passed as
 * the id when the request is built, using the service that TextSearchRequestInjector sets.
 */
package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class TextSearchRequest extends SingleUseCase<String> {

    SearchApi service;

    TextSearchRequest(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
        super(threadExecutor, executionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        return service.fetchDetails(text);
    }

    public void setText(String text) {
        this.text = text;
    }

    private String text;
}

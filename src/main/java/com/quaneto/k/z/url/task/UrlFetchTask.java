/*
 * Single-result use case around a UrlFetcher: the url and parameter held in its two fields go
 * straight to fetch, and the emitted RequestUrl is the fetcher's answer. Both fields are read when
 * the Single is built, so each setter must be called first; a value never set stays null, and
 * values stay in place for later runs.
 */
package com.quaneto.k.z.url.task;

import com.quaneto.k.z.url.RequestUrl;
import com.quaneto.k.z.url.UrlFetcher;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Submits the parameter to the url set before execute.
 */
public class UrlFetchTask<P> extends SingleUseCase<RequestUrl> {

    private final UrlFetcher<P> fetcher;
    private String url;
    private P parameter;

    public UrlFetchTask(UrlFetcher<P> fetcher, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.fetcher = fetcher;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParameter(P parameter) {
        this.parameter = parameter;
    }

    @Override
    protected Single<RequestUrl> buildUseCaseSingle() {
        return fetcher.fetch(url, parameter);
    }
}

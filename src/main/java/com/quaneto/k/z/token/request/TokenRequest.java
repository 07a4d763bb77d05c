/*
 * Stream use case that emits whatever tokens the given TokenProvider's Observable produces.
 */
package com.quaneto.k.z.token.request;

import com.quaneto.k.z.token.TokenProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.StreamUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Observable;

/**
 * Use case streaming the token supplied by {@link TokenProvider}.
 */
public class TokenRequest extends StreamUseCase<String> {

    private TokenProvider provider;

    /**
     * Protected, so outside this package and its subclasses it is built through
     * TokenRequestFactory.
     */
    protected TokenRequest(TokenProvider provider,
                        ThreadExecutor executor, PostExecutionThread postExecutionThread) {

        super(executor, postExecutionThread);
        this.provider = provider;
    }

    @Override
    protected Observable<String> buildUseCaseObservable() {
        // Returns the provider's stream as it is, with no filtering.
        return provider.getToken();
    }
}

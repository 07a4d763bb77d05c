/*
 * Fetches a JSON response through TokenProvider.fetchToken and parses it into an AppConfiguration
 * with the shared Gson instance. It holds no per-call state, so the single depends only on the
 * repository passed to the constructor.
 */
package com.quaneto.query.profile;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.configuration.AppConfiguration;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.auth.TokenProvider;
import com.quaneto.utils.JsonUtils;

import io.reactivex.Single;

@Instrumented
public class ProfileLoader extends SingleUseCase<AppConfiguration> {
    private final TokenProvider repository;

    public ProfileLoader(TokenProvider repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Single<AppConfiguration> buildUseCaseSingle() {
        // The parse runs inside map, so it happens only once a response arrives.
        return repository.fetchToken().map(json -> {
            try {
                // On a parse failure the stack trace is printed and the exception is rethrown
                // so the stream fails with the real cause.
                return JsonUtils.gson.fromJson(json, AppConfiguration.class);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        });
    }
}

/*
 * Returns the injected AuthApi's fetchToken Single as this use case's result, so the task emits
 * whatever token string that call produces.
 */
package com.quaneto.auth.tasks;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.auth.AuthApi;

import io.reactivex.Single;

public class AccountLoadTask extends SingleUseCase<String> {

    /**
     * Package-private so AccountLoadTaskInjector can assign it; it stays null until then, and
     * buildUseCaseSingle dereferences it.
     */
    AuthApi source;

    protected AccountLoadTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        return source.fetchToken();
    }
}

/*
 * Use case that emits the name from a NameProvider, which is set by member injection rather than
 * by the constructor.
 */
package com.quaneto.k.z.name.request;

import com.quaneto.k.z.name.NameProvider;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

public class NameRequest extends SingleUseCase<String> {

    /**
     * Package-private so the members injector can assign it; it is null until that happens.
     */
    NameProvider provider;

    public NameRequest(ThreadExecutor executor, PostExecutionThread postExecutionThread) {
        super(executor, postExecutionThread);
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        return provider.getName();
    }
}

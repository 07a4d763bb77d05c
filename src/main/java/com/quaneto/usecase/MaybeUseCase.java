package com.quaneto.usecase;

import io.reactivex.Observable;

/**
 * Base of the interactors whose result may be absent; the stream may end without an item.
 */
public abstract class MaybeUseCase<T> {

    public final ThreadExecutor threadExecutor;
    public final PostExecutionThread postExecutionThread;

    protected MaybeUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable<T> buildUseCaseMaybe();
}

/*
 * Gives subclasses transformers to compose onto their own Completable or Single, moving
 * subscription onto the ThreadExecutor and delivery onto the post-execution scheduler.
 */
package com.quaneto.usecase;

import io.reactivex.SingleTransformer;
import io.reactivex.CompletableTransformer;
import io.reactivex.schedulers.Schedulers;

public abstract class UseCaseSchedulers {

        private final ThreadExecutor threadExecutor;
        private final PostExecutionThread postExecutionThread;

        protected UseCaseSchedulers(final ThreadExecutor threadExecutor,
                                    final PostExecutionThread postExecutionThread) {

            this.threadExecutor = threadExecutor;
            this.postExecutionThread = postExecutionThread;
        }

    protected CompletableTransformer completableTransformer() {
        // The executor is applied with subscribeOn and then the post-execution scheduler with
        // observeOn, the same order as ObservableUseCase.
        return completable -> completable.subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    /**
     * Generic per call, so one instance can switch threads for Singles of any element type, with
     * the type inferred at the compose call.
     */
    protected <T> SingleTransformer<T, T> singleTransformer() {
        return single -> single.subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }
}

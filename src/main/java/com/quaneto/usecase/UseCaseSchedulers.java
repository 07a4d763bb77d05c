package com.quaneto.usecase;

import g.b.e0;
import g.b.e_2;
import g.b.p0.b_2;

public abstract class UseCaseSchedulers {

        private final ThreadExecutor threadExecutor;
        private final PostExecutionThread postExecutionThread;

        protected UseCaseSchedulers(final ThreadExecutor threadExecutor,
                                    final PostExecutionThread postExecutionThread) {

            this.threadExecutor = threadExecutor;
            this.postExecutionThread = postExecutionThread;
        }

    protected e_2 completableTransformer() {
        // The executor is applied with b and then the post-execution scheduler with a, the same
        // order as ObservableUseCase.
        return completable -> completable.b(b_2.a(threadExecutor))
                .a(postExecutionThread.getScheduler());
    }

    /**
     * This is the same chain for the generic variant; each call returns a new transformer.
     */
    protected <T> e0<T, T> singleTransformer() {
        return single -> single.b(b_2.a(threadExecutor))
                .a(postExecutionThread.getScheduler());
    }
}

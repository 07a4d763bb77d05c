package com.quaneto.usecase;

import g.b.g_2;
import g.b.h_2;
import g.b.i_2;
import g.b.p0.b_2;

public abstract class ObservableUseCase<T> {

    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;

    protected ObservableUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract g_2<T> buildUseCaseObservable();

    private i_2<T, T> schedulerTransformer() {
        // The executor is applied with b before the post-execution scheduler with a, the reverse
        // of CompletableUseCase and FlowableUseCase.
        return upstream -> upstream.b(b_2.a(threadExecutor))
                .a(postExecutionThread.getScheduler());
    }

    /**
     * There is no unscheduled accessor here; every observable gets the transformer.
     */
    public final g_2<T> getObservable() {
        return buildUseCaseObservable().a(schedulerTransformer());
    }

    public final void execute(h_2<? super T> observer) {
        getObservable().a(observer);
    }
}

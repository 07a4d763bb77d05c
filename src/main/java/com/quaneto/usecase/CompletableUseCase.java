package com.quaneto.usecase;

import g.b.b_2;
import g.b.c_2;
import g.b.e_2;
import g.b.j0.a_2;
import g.b.j0.f_2;

public abstract class CompletableUseCase {

    public final PostExecutionThread postExecutionThread;
    public final ThreadExecutor threadExecutor;

    protected CompletableUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract b_2 buildUseCaseCompletable();

    /**
     * Applies the post-execution scheduler with a and then the thread executor with b.
     */
    private e_2 schedulerTransformer() {
        return upstream -> upstream.a(postExecutionThread.getScheduler())
                .b(g.b.p0.b_2.a(threadExecutor));
    }

    /**
     * No schedulers are applied here, so the caller controls threading.
     */
    public final b_2 getCompletable() {
        return buildUseCaseCompletable();
    }

    /**
     * Each call builds a fresh completable through buildUseCaseCompletable, so nothing is shared
     * between calls.
     */
    public final b_2 getScheduledCompletable() {
        return buildUseCaseCompletable().a(schedulerTransformer());
    }

    public final g.b.g0.b_2 execute(a_2 onComplete, f_2<? super Throwable> onError) {
        return getScheduledCompletable().a(onComplete, onError);
    }

    public void execute(c_2 case_completableObserver) {
        getScheduledCompletable().a(case_completableObserver);
    }
}

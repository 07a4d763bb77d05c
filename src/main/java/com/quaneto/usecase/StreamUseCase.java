package com.quaneto.usecase;

import g.b.j0.a_2;
import g.b.j0.f_2;
import g.b.p0.b_2;

public abstract class StreamUseCase<T> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    protected StreamUseCase(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract g.b.q<T> buildUseCaseObservable();

    private g.b.w<T, T> schedulerTransformer() {
        // Work is subscribed on the thread executor, and results are observed on the
        // post-execution scheduler.
        return observable -> observable.subscribeOn(b_2.a(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public final g.b.q<T> getObservable() {
        // The stream is returned without either scheduler, leaving threading to the caller.
        return buildUseCaseObservable();
    }

    public final g.b.q<T> getScheduledObservable() {
        return buildUseCaseObservable().compose(schedulerTransformer());
    }

    public final g.b.g0.b_2 execute(f_2<? super T> onNext, f_2<? super Throwable> onError, a_2 onComplete) {
        return getScheduledObservable().subscribe(onNext, onError, onComplete);
    }

    public final g.b.g0.b_2 execute(f_2<? super T> onNext, f_2<? super Throwable> onError) {
        return getScheduledObservable().subscribe(onNext, onError);
    }
}

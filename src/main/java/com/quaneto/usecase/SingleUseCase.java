package com.quaneto.usecase;

import g.b.e0;
import g.b.j0.f_2;
import g.b.p0.b_2;
import g.b.z;

public abstract class SingleUseCase<T> {

    public final ThreadExecutor threadExecutor;
    public final PostExecutionThread postExecutionThread;

    protected SingleUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract z<T> buildUseCaseSingle();

    private e0<T, T> schedulerTransformer() {
        // The post-execution scheduler is applied with a and then the thread executor with b.
        return single -> single.a(postExecutionThread.getScheduler())
                .b(b_2.a(threadExecutor));
    }

    public final void execute() {
        // Both results and errors go to EmptyResultConsumer and are dropped, and no handle is
        // returned to the caller.
        getScheduledSingle().b(new EmptyResultConsumer());
    }

    public final z<T> getSingle() {
        // No scheduler is applied here; getScheduledSingle adds both.
        return buildUseCaseSingle();
    }

    public final z<T> getScheduledSingle() {
        return buildUseCaseSingle().a(schedulerTransformer());
    }

    public final g.b.g0.b_2 execute(g.b.j0.b_2<T, ? super Throwable> resultConsumer) {
        return getScheduledSingle().b(resultConsumer);
    }

    public final g.b.g0.b_2 execute(f_2<? super T> onSuccess, f_2<? super Throwable> onError) {
        return getScheduledSingle().a(onSuccess, onError);
    }

    /**
     * This is a non-static inner class so it can reuse the enclosing T.
     */
    class EmptyResultConsumer extends ResultConsumer<T> {

        @Override
        public void onNext(T t) {

        }

        @Override
        public void onError(Throwable throwable) {

        }
    }
}

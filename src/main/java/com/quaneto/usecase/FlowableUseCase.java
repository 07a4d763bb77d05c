package com.quaneto.usecase;

import g.b.j0.a_2;
import g.b.j0.f_2;
import g.b.j_2;

public abstract class FlowableUseCase<T> {

    public final PostExecutionThread postExecutionThread;
    public final ThreadExecutor threadExecutor;

    protected FlowableUseCase(ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract j_2<T> buildUseCaseFlowable();

    private g.b.o<T, T> schedulerTransformer() {
        // The post-execution scheduler is applied with a and then the thread executor with b, the
        // same order as CompletableUseCase.
        return upstream -> upstream.a(postExecutionThread.getScheduler())
                .b(g.b.p0.b_2.a(threadExecutor));
    }

    public final j_2<T> getFlowable() {
        // Each call builds a new flowable and schedules it.
        return buildUseCaseFlowable().a(schedulerTransformer());
    }

    public final g.b.g0.b_2 execute(ResultCallback<T> observer) {
        // Each event is forwarded to the matching ResultCallback method through the three
        // adapters. A null callback fails with NullPointerException only when the first event
        // arrives.
        return getFlowable().a(new OnNextConsumer(observer), new OnErrorConsumer(observer),
                new OnCompleteAction(observer));
    }

    /**
     * These are inner, non-static classes so they can reuse the enclosing type parameter T.
     */
    private class OnNextConsumer implements f_2<T> {

        private ResultCallback<T> callback;

        @Override
        public void a(T result) {
            callback.onNext(result);
        }

        private OnNextConsumer(ResultCallback<T> callback) {
            this.callback = callback;
        }
    }

    private class OnErrorConsumer implements f_2<Throwable> {

        private ResultCallback<T> callback;

        @Override
        public void a(Throwable throwable) {
            callback.onError(throwable);
        }

        private OnErrorConsumer(ResultCallback<T> callback) {
            this.callback = callback;
        }
    }

    private class OnCompleteAction implements a_2 {

        private ResultCallback<T> callback;

        @Override
        public void run() {
            callback.onComplete();
        }

        private OnCompleteAction(ResultCallback<T> callback) {
            this.callback = callback;
        }
    }
}

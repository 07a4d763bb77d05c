/*
 * Despite its name, the base works on a Maybe: subclasses build it in buildUseCaseFlowable,
 * getFlowable always applies the thread switch, and execute adapts a ResultCallback into the three
 * RxJava callbacks through small inner classes.
 */
package com.quaneto.usecase;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.Maybe;

public abstract class FlowableUseCase<T> {

    public final PostExecutionThread postExecutionThread;
    public final ThreadExecutor threadExecutor;

    protected FlowableUseCase(ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Maybe<T> buildUseCaseFlowable();

    private io.reactivex.MaybeTransformer<T, T> schedulerTransformer() {
        // The post-execution scheduler is applied with observeOn and then the thread executor with
        // subscribeOn, the same order as CompletableUseCase.
        return upstream -> upstream.observeOn(postExecutionThread.getScheduler())
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(threadExecutor));
    }

    public final Maybe<T> getFlowable() {
        return buildUseCaseFlowable().compose(schedulerTransformer());
    }

    /**
     * A Maybe ends in exactly one of success, error or empty completion, so the callback gets
     * onNext alone for a value, onError alone for a failure, and onComplete alone when nothing was
     * emitted; it never gets onNext followed by onComplete.
     */
    public final io.reactivex.disposables.Disposable execute(ResultCallback<T> observer) {
        return getFlowable().subscribe(new OnNextConsumer(observer), new OnErrorConsumer(observer),
                new OnCompleteAction(observer));
    }

    /**
     * Each adapter keeps the callback it was built with and forwards one signal; all three share
     * the same callback instance passed to execute.
     */
    private class OnNextConsumer implements Consumer<T> {

        private ResultCallback<T> callback;

        @Override
        public void accept(T result) {
            callback.onNext(result);
        }

        private OnNextConsumer(ResultCallback<T> callback) {
            this.callback = callback;
        }
    }

    private class OnErrorConsumer implements Consumer<Throwable> {

        private ResultCallback<T> callback;

        @Override
        public void accept(Throwable throwable) {
            callback.onError(throwable);
        }

        private OnErrorConsumer(ResultCallback<T> callback) {
            this.callback = callback;
        }
    }

    private class OnCompleteAction implements Action {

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

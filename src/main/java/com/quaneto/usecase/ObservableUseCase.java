/*
 * Base for use cases that return a Flowable: subclasses build it, getObservable always subscribes
 * it on the ThreadExecutor and delivers items on the post-execution scheduler, and execute hands
 * it to a FlowableSubscriber.
 */
package com.quaneto.usecase;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.FlowableTransformer;
import io.reactivex.schedulers.Schedulers;

public abstract class ObservableUseCase<T> {

    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;

    protected ObservableUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Flowable<T> buildUseCaseObservable();

    private FlowableTransformer<T, T> schedulerTransformer() {
        // The executor is applied with subscribeOn before the post-execution scheduler with
        // observeOn, the reverse of CompletableUseCase and FlowableUseCase.
        return upstream -> upstream.subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public final Flowable<T> getObservable() {
        return buildUseCaseObservable().compose(schedulerTransformer());
    }

    /**
     * No Disposable is returned; the subscriber cancels through the Subscription it receives in
     * onSubscribe and controls demand with request.
     */
    public final void execute(FlowableSubscriber<? super T> observer) {
        getObservable().subscribe(observer);
    }
}

/*
 * Base for use cases built on an Observable of many items: getObservable returns the raw stream,
 * while getScheduledObservable and both execute overloads subscribe on the ThreadExecutor and
 * deliver on the post-execution scheduler.
 */
package com.quaneto.usecase;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class StreamUseCase<T> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    protected StreamUseCase(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract io.reactivex.Observable<T> buildUseCaseObservable();

    private io.reactivex.ObservableTransformer<T, T> schedulerTransformer() {
        return observable -> observable.subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    public final io.reactivex.Observable<T> getObservable() {
        return buildUseCaseObservable();
    }

    public final io.reactivex.Observable<T> getScheduledObservable() {
        return buildUseCaseObservable().compose(schedulerTransformer());
    }

    /**
     * The returned Disposable stops delivery and disposes the upstream subscription; onError and
     * onComplete exclude each other and each arrives at most once.
     */
    public final io.reactivex.disposables.Disposable execute(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return getScheduledObservable().subscribe(onNext, onError, onComplete);
    }

    /**
     * Without an onComplete action the end of the stream is not reported; only items and an error
     * reach the caller.
     */
    public final io.reactivex.disposables.Disposable execute(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return getScheduledObservable().subscribe(onNext, onError);
    }
}

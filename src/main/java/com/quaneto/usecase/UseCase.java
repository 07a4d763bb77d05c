package com.quaneto.usecase;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the feature interactors that build a Single; subclasses read postExecutionThread
 * directly when they schedule parts of the chain themselves.
 */
public abstract class UseCase<T> {

    public final ThreadExecutor threadExecutor;
    public final PostExecutionThread postExecutionThread;

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Single<T> buildUseCaseObservable();

    /**
     * Work runs on the thread executor and results arrive on the post-execution scheduler.
     */
    public final Single<T> getScheduledSingle() {
        return buildUseCaseObservable()
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler());
    }

    /**
     * Returns the scheduled single without subscribing, so the caller adds its own steps.
     */
    public final Single<T> execute() {
        return getScheduledSingle();
    }

    public final Disposable execute(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return getScheduledSingle().subscribe(onSuccess, onError);
    }

    public final Disposable execute(BiConsumer<? super T, ? super Throwable> resultConsumer) {
        return getScheduledSingle().subscribe(resultConsumer);
    }
}

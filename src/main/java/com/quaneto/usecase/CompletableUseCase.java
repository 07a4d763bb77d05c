/*
 * Base for use cases that produce a Completable: subclasses supply buildUseCaseCompletable, and
 * the final methods either return it raw or wrapped so the work is subscribed on the
 * ThreadExecutor and completion arrives on the post-execution scheduler.
 */
package com.quaneto.usecase;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public abstract class CompletableUseCase {

    public final PostExecutionThread postExecutionThread;
    public final ThreadExecutor threadExecutor;

    protected CompletableUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Completable buildUseCaseCompletable();

    /**
     * Applies the post-execution scheduler with observeOn and then the thread executor with
     * subscribeOn.
     */
    private CompletableTransformer schedulerTransformer() {
        // Although observeOn comes first, subscribeOn still moves the subscription, and with it
        // the upstream work, onto the executor, because its place in the chain does not limit it
        // to later operators.
        return upstream -> upstream.observeOn(postExecutionThread.getScheduler())
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(threadExecutor));
    }

    public final Completable getCompletable() {
        return buildUseCaseCompletable();
    }

    public final Completable getScheduledCompletable() {
        return buildUseCaseCompletable().compose(schedulerTransformer());
    }

    public final io.reactivex.disposables.Disposable execute(Action onComplete, Consumer<? super Throwable> onError) {
        return getScheduledCompletable().subscribe(onComplete, onError);
    }

    /**
     * Returns no Disposable, so cancelling goes through the Disposable the observer receives in
     * onSubscribe.
     */
    public void execute(CompletableObserver observer) {
        getScheduledCompletable().subscribe(observer);
    }
}

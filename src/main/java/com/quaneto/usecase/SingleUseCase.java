/*
 * Base for use cases that emit one value: subclasses build the Single, getSingle returns it
 * unscheduled, and the other methods subscribe on the ThreadExecutor and deliver on the
 * post-execution scheduler.
 */
package com.quaneto.usecase;

import io.reactivex.SingleTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

public abstract class SingleUseCase<T> {

    public final ThreadExecutor threadExecutor;
    public final PostExecutionThread postExecutionThread;

    protected SingleUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Single<T> buildUseCaseSingle();

    private SingleTransformer<T, T> schedulerTransformer() {
        // The post-execution scheduler is applied with observeOn and then the thread executor with
        // subscribeOn.
        return single -> single.observeOn(postExecutionThread.getScheduler())
                .subscribeOn(Schedulers.from(threadExecutor));
    }

    /**
     * Fire-and-forget: the result and any error both go to EmptyResultConsumer and are dropped,
     * and no Disposable is returned, so the work cannot be cancelled from here.
     */
    public final void execute() {
        getScheduledSingle().subscribe(new EmptyResultConsumer());
    }

    public final Single<T> getSingle() {
        return buildUseCaseSingle();
    }

    public final Single<T> getScheduledSingle() {
        return buildUseCaseSingle().compose(schedulerTransformer());
    }

    /**
     * The consumer gets the value with a null error on success, or a null value with the error on
     * failure; ResultConsumer subclasses route these to onNext or onError.
     */
    public final io.reactivex.disposables.Disposable execute(io.reactivex.functions.BiConsumer<T, ? super Throwable> resultConsumer) {
        return getScheduledSingle().subscribe(resultConsumer);
    }

    public final io.reactivex.disposables.Disposable execute(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        return getScheduledSingle().subscribe(onSuccess, onError);
    }

    /**
     * Because onError handles the error, even by ignoring it, the error does not reach
     * RxJavaPlugins as unhandled.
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

package com.quaneto.usecase;

/**
 * Define what data should be consumed by the subscriber
 */
public abstract class ResultCallback<T> {

    /**
     * Callback with the result
     * @param result business entity
     */
    public abstract void onNext(T result);

    /**
     * Callback in case of error
     * @param e error
     */
    public abstract void onError(Throwable e);

    /**
     * Callback in case of completion
     */
    public abstract void onComplete();
}

/*
 * Splits the value and error pair a Single hands to a BiConsumer: a non-null value goes to onNext,
 * otherwise the error goes to onError.
 */
package com.quaneto.usecase;

import io.reactivex.functions.BiConsumer;

public abstract class ResultConsumer<T> implements BiConsumer<T, Throwable> {

    public abstract void onNext(T t);

    public abstract void onError(Throwable throwable);

    @Override
    public void accept(T t, Throwable throwable) {
        if (t != null) {
            onNext(t);
        } else {
            onError(throwable);
        }
    }
}

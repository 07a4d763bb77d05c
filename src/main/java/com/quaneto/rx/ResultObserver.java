package com.quaneto.rx;

import com.quaneto.usecase.ResultConsumer;

/**
 * A result consumer whose success callback is onResult.
 */
public abstract class ResultObserver<T> extends ResultConsumer<T> {

    public abstract void onResult(T result);

    @Override
    public void onNext(T t) {
        onResult(t);
    }
}

package com.quaneto.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * A flatten transformer that takes observable source type {@code T} and map it to
 * iterable for example list or set and flatten the source observable.
 *
 * @param <T> the observable source type.
 */
public class FlattenIterableTransformer<T> implements ObservableTransformer<Iterable<T>, T> {

    @Override
    public Observable<T> apply(Observable<Iterable<T>> upstream) {
        // Each iterable is replaced by its elements in order; an empty iterable contributes
        // nothing.
        return upstream.flatMap(Observable::fromIterable);
    }
}

package com.quaneto.usecase.model.membership;

import io.reactivex.Flowable;

/**
 * Source of values of type T. The Flowable may emit more than once.
 */
public interface MembershipRepository<T> {

    Flowable<T> get();
}

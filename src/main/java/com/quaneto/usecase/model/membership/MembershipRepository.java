package com.quaneto.usecase.model.membership;

import io.reactivex.Maybe;

/**
 * Source of a value of type T. The Maybe may complete without one.
 */
public interface MembershipRepository<T> {

    Maybe<T> get();
}

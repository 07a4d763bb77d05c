/*
 * Supplies an authentication token asynchronously as a single-value RxJava stream.
 */
package com.quaneto.auth;

import io.reactivex.Single;

public interface TokenProvider {

    Single<java.lang.String> fetchToken();
}

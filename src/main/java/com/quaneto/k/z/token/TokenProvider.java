/*
 * Source of tokens as an Observable stream of strings.
 */
package com.quaneto.k.z.token;

import io.reactivex.Observable;

public interface TokenProvider {
    Observable<String> getToken();
}

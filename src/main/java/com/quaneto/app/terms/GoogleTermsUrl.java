/*
 * Emits a constant address string once as its token, using no injected fields.
 */
package com.quaneto.app.terms;

import com.quaneto.k.z.token.TokenProvider;

import io.reactivex.Observable;

public class GoogleTermsUrl implements TokenProvider {
    GoogleTermsUrl() {
    }

    @Override
    public Observable<String> getToken() {
        return Observable.just("http://www.google.com");
    }

}

/*
 * Emits baseUrl plus the terms page path once; a trailing slash on baseUrl yields a double slash.
 */
package com.quaneto.app.terms;

import com.quaneto.k.z.token.TokenProvider;

import io.reactivex.Observable;

public class TermsConditionsUrl implements TokenProvider {

    String baseUrl;

    TermsConditionsUrl() {
    }

    @Override
    public Observable<String> getToken() {
        return Observable.just(baseUrl+"/terms-and-conditions.html");
    }

}

package com.quaneto.app.terms;

import com.quaneto.k.z.token.TokenProvider;

import g.b.q;

/**
 * Returns a fixed address and, unlike TermsConditionsUrl, takes no injected base.
 */
public class GoogleTermsUrl implements TokenProvider {
    GoogleTermsUrl() {
    }

    @Override
    public q<String> getToken() {
        return q.just("http://www.google.com");
    }

}

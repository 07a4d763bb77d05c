package com.quaneto.app.terms;

import com.quaneto.k.z.token.TokenProvider;

import g.b.q;

public class TermsConditionsUrl implements TokenProvider {

    String baseUrl;

    TermsConditionsUrl() {
    }

    @Override
    public q<String> getToken() {
        // Base "X" gives "X/terms-and-conditions.html"; a null base gives
        // "null/terms-and-conditions.html".
        return q.just(baseUrl+"/terms-and-conditions.html");
    }

}

/*
 * Stateless RxJava function, shared as INSTANCE, that passes each reply through
 * RecommendationsSearchRequest.checkResponse and returns it unchanged; an exception there fails
 * the stream.
 */
package com.quaneto.recommendations;

import io.reactivex.functions.Function;

public final class ResponseIdentityMapper implements Function<String, String> {
    public static final ResponseIdentityMapper INSTANCE = new ResponseIdentityMapper();

    private ResponseIdentityMapper() {
    }

    @Override
    public final String apply(String response) throws Exception {
        RecommendationsSearchRequest.checkResponse(response);
        return response;
    }
}

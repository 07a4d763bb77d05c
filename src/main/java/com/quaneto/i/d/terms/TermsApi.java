/*
 * Retrofit PUT to me that sends a terms-acceptance body and completes with no result.
 */
package com.quaneto.i.d.terms;

import retrofit2.http.Body;
import retrofit2.http.PUT;

public interface TermsApi {
    @PUT("me")
    io.reactivex.Completable acceptTerms(@Body TermsRequest method);
}

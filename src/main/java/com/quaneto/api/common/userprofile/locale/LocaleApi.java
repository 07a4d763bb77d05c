/*
 * Retrofit calls to list locales and to read and write the user's locale, each wrapped in Response
 * so non-2xx statuses arrive as values, not errors.
 */
package com.quaneto.api.common.userprofile.locale;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

interface LocaleApi {

    @GET("locales")
    Single<Response<List<LocaleEntity>>> getLocales();

    @PUT("me/locale")
    Single<Response<Void>> updateLocale(@Body LocaleRequest request);

    @GET("me/locale")
    Single<Response<LocaleEntity>> getLocale();
}

/*
 * Declares the Retrofit GET call that fetches a calendar link as plain text and hands back the
 * whole HTTP response in an RxJava Single.
 */
package com.quaneto.i.d.calendar;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

interface CalendarApi {
    /**
     * The Response wrapper keeps status and headers, and its body is the raw link text.
     */
    @GET("calendar/link")
    @Headers({
            "Accept: text/plain",
            "Content-type: text/plain"
    })
    Single<Response<String>> getCalendarLink();
}

/*
 * Declares two Retrofit GET calls that each yield at most one AmbulanceRequest as an RxJava Maybe.
 */
package com.quaneto.i.d.ambulance;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;

import io.reactivex.Maybe;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** Retrofit endpoints for ambulance data. */
public interface AmbulanceApi {

    @GET("ambulance/last")
    Maybe<AmbulanceRequest> getLastAmbulance();

    /**
     * The tripId argument fills the ambulanceId path segment.
     */
    @GET("ambulance/{ambulanceId}")
    Maybe<AmbulanceRequest> getAmbulance(@Path("ambulanceId") String tripId);

}

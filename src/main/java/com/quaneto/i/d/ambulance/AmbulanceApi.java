package com.quaneto.i.d.ambulance;

import com.quaneto.data.network.model.ambulance.AmbulanceRequest;

import g.b.j_2;

import retrofit2.http.GET;
import retrofit2.http.Path;

/** Retrofit endpoints for ambulance data. */
public interface AmbulanceApi {

    @GET("ambulance/last")
    j_2<AmbulanceRequest> getLastAmbulance();

    /**
     * The tripId parameter fills the ambulanceId path segment.
     */
    @GET("ambulance/{ambulanceId}")
    j_2<AmbulanceRequest> getAmbulance(@Path("ambulanceId") String tripId);

}

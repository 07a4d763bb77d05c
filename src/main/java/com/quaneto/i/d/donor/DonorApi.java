package com.quaneto.i.d.donor;

import g.b.z;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

/**
 * Both calls use the single "donors/me" resource. PUT sends the whole model.
 */
public interface DonorApi {
    @GET("donors/me")
    z<DonorModel> getDonor();

    @PUT("donors/me")
    g.b.b_2 updateDonor(@Body DonorModel data);
}

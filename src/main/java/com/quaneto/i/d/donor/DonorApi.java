/*
 * Retrofit calls that read and replace the current user's donor record at donors/me; the update
 * signals only completion or error.
 */
package com.quaneto.i.d.donor;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface DonorApi {
    @GET("donors/me")
    Single<DonorModel> getDonor();

    @PUT("donors/me")
    io.reactivex.Completable updateDonor(@Body DonorModel data);
}

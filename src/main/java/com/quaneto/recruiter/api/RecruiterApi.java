package com.quaneto.recruiter.api;

import com.quaneto.recruiter.repository.RecruiterIdentifier;
import com.quaneto.recruiter.repository.RecruiterStatus;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Retrofit interface for the current user's recruiter endpoints. Every call returns the response
 * body as a raw string.
 */
public interface RecruiterApi {

    @GET("me/recruiter/possibility")
    Single<String> getPossibility();

    /**
     * Sends the RecruiterStatus as the request body of a PUT.
     */
    @PUT("me/recruiter/update")
    Single<String> updateRecruiter(@Body RecruiterStatus status);

    @POST("me/save/myRecruiter")
    Single<String> saveRecruiter(@Body RecruiterIdentifier userid);
}

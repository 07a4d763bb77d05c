/*
 * Retrofit endpoints for organization enrollment: a POST and a PUT to the same join/enroll path
 * and a POST to resubmit/enroll. Each takes organizationId as a path segment and a String body,
 * fixes Content-type to application/json with a static header, and returns the raw response as a
 * String.
 */
package com.quaneto.data.organization;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface OrganizationApi {

    @Headers({
            "Content-type: application/json",
    })
    @POST("organizations/{organizationId}/join/enroll")
    Single<String> postEnrollment(@Path("organizationId") String organizationId, @Body String payload);

    @Headers({
            "Content-type: application/json",
    })
    @PUT("organizations/{organizationId}/join/enroll")
    Single<String> putEnrollment(@Path("organizationId") String organizationId, @Body String payload);

    @Headers({
            "Content-type: application/json",
    })
    @POST("organizations/{organizationId}/resubmit/enroll")
    Single<String> resubmitEnrollment(@Path("organizationId") String organizationId, @Body String payload);
}

/*
 * GET endpoint that sends five device fields as query parameters and returns the supported and
 * recommended versions.
 */
package com.quaneto.i.version;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VersionApi {

	@GET("upgrade/verifyUpgradeRequired")
	Single<VersionResponse> fetchVersion(@Query("uuid") String uuid, @Query("model") String model, @Query("make") String make, @Query("os") String os, @Query("softwareVersion") String softwareVersion);

}

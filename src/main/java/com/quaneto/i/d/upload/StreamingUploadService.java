/*
 * Retrofit interface for streaming/upload: a GET asks for an upload URL and stream id, and a POST
 * of an UploadRequest starts processing.
 */
package com.quaneto.i.d.upload;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface StreamingUploadService {

    @GET("streaming/upload")
    Single<UploadUrlResponse> fetchUploadUrl();

    @POST("streaming/upload")
    Single<StreamingStatusResponse> startStreamUpload(@Body UploadRequest request);
}

/*
 * Retrofit multipart uploads to photos/upload. One sends a description part and a file part and
 * returns an UploadResult; the other also sends four crop corner values as URL query parameters
 * and returns a CropResult.
 */
package com.quaneto.data.photos;

import com.quaneto.upload2.CropResult;
import com.quaneto.upload2.UploadResult;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface PhotoUploadApi {
    @Multipart
    @POST("photos/upload")
    Single<UploadResult> uploadPhoto(
            @Part("description") RequestBody description,
            @Part MultipartBody.Part file);

    /**
     * Same path as uploadPhoto; only the query parameters and the result type differ.
     */
    @Multipart
    @POST("photos/upload")
    Single<CropResult> uploadCroppedPhoto(
        @Part("description") RequestBody description,
        @Part MultipartBody.Part file,
        @Query("cropTopLeftX") String cropTopLeftX,
        @Query("cropTopLeftY") String cropTopLeftY,
        @Query("cropBottomRightX") String cropBottomRightX,
        @Query("cropBottomRightY") String cropBottomRightY);
}

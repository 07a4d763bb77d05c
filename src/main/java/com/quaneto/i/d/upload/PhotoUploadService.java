/*
 * Retrofit interface that posts a photo as one multipart part to photos/upload and emits the
 * PhotoEntity the server returns.
 */
package com.quaneto.i.d.upload;

import com.quaneto.data.userprofile.PhotoEntity;

import io.reactivex.Single;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface PhotoUploadService {

    @Multipart
    @POST("photos/upload")
    Single<PhotoEntity> uploadPhoto(@Part MultipartBody.Part file);

    /**
     * Uses the same endpoint as uploadPhoto, adding the crop rectangle's top-left and bottom-right
     * corners as four string query parameters; Retrofit leaves out any query parameter whose value
     * is null.
     */
    @Multipart
    @POST("photos/upload")
    Single<PhotoEntity> uploadPhotoCropped(@Part MultipartBody.Part file,
                                           @Query("cropTopLeftX") String cropTopLeftX,
                                           @Query("cropTopLeftY") String cropTopLeftY,
                                           @Query("cropBottomRightX") String cropBottomRightX,
                                           @Query("cropBottomRightY") String cropBottomRightY);

}

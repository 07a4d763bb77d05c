/*
 * Implements UploadRepository by sending a local file through PhotoUploadApi. The file goes in a
 * multipart form part named file, next to an empty form-encoded description part. The cropped
 * variant builds the same two parts and passes its four corner strings through unchanged.
 */
package com.quaneto.data.photos;

import com.quaneto.i.network.ApiServiceProvider;

import com.quaneto.upload2.CropResult;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload2.UploadResult;

import io.reactivex.Single;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoUploader implements UploadRepository<UploadResult, CropResult> {

    private final ApiServiceProvider restApi;

    public PhotoUploader(ApiServiceProvider restApi) {
        this.restApi = restApi;
    }

    @Override
    public Single<UploadResult> upload(File file, String mimeType) {
        // MediaType.parse returns null for a malformed mimeType, and the file part is then sent
        // without a content type.
        RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
        // The part uses the file's own name as its filename, so photo.jpg is sent with filename
        // photo.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody description = RequestBody.create(MultipartBody.FORM, "");
        return restApi.getService(PhotoUploadApi.class).uploadPhoto(description, body);
    }

    @Override
    public Single<CropResult> uploadCropped(File file, String mimeType, String cropTopLeftX, String cropTopLeftY,
        String cropBottomRightX, String cropBottomRightY) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(mimeType), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        RequestBody description = RequestBody.create(MultipartBody.FORM, "");
        return restApi.getService(PhotoUploadApi.class)
            .uploadCroppedPhoto(description, body, cropTopLeftX, cropTopLeftY, cropBottomRightX, cropBottomRightY);
    }
}

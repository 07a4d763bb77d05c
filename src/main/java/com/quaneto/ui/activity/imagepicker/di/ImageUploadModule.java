/*
 * Creates a new CropUploadRequest from an upload repository and two threading objects.
 * UploaderFactory calls it, and the component's DoubleCheck keeps the first result.
 */
package com.quaneto.ui.activity.imagepicker.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload.request.CropUploadRequest;

public class ImageUploadModule {


    CropUploadRequest provideUploader(UploadRepository uploadService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new CropUploadRequest(uploadService, threadExecutor, postExecutionThread);
    }

}

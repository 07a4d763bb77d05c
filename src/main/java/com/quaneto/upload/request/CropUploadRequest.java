/*
 * Uploads an image file with a crop rectangle through UploadRepository and emits one CropResult.
 * Callers chain the fluent setters, then call subscribe. The fields are read when the Single is
 * built, and reset clears them so the instance can be reused.
 */
package com.quaneto.upload.request;

import com.quaneto.upload2.CropResult;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.io.File;

public class CropUploadRequest extends SingleUseCase<CropResult> {

    /**
     * Sent as the type on every cropped upload, whatever the file contains.
     */
    private static final String TYPE_IMAGE = "image/*";
    /**
     * Held as a raw UploadRepository, so the compiler does not check that uploadCropped yields
     * CropResult; the supplied implementation must.
     */
    private final UploadRepository repository;

    public CropUploadRequest(UploadRepository repository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public CropUploadRequest setFile(File file) {
        this.file = file;
        return this;
    }

    public CropUploadRequest setCropBottomRightY(String cropBottomRightY) {
        this.cropBottomRightY = cropBottomRightY;
        return this;
    }

    public CropUploadRequest setCropTopLeftX(String cropTopLeftX) {
        this.cropTopLeftX = cropTopLeftX;
        return this;
    }

    public CropUploadRequest setCropTopLeftY(String cropTopLeftY) {
        this.cropTopLeftY = cropTopLeftY;
        return this;
    }

    /**
     * Leaves the repository and executors in place; a build after reset passes null for the file
     * and every coordinate unless the setters run again.
     */
    public void reset() {
        file = null;
        cropTopLeftX = null;
        cropTopLeftY = null;
        cropBottomRightX = null;
        cropBottomRightY = null;
    }

    public CropUploadRequest setCropBottomRightX(String cropBottomRightX) {
        this.cropBottomRightX = cropBottomRightX;
        return this;
    }

    /**
     * Delegates to the inherited execute and returns its Disposable, so the caller can cancel the
     * upload.
     */
    public io.reactivex.disposables.Disposable subscribe(io.reactivex.functions.BiConsumer<CropResult, ? super Throwable> resultConsumer) {
        return execute(resultConsumer);
    }

    @Override
    public Single<CropResult> buildUseCaseSingle() {
        return repository.uploadCropped(file, TYPE_IMAGE,
                cropTopLeftX, cropTopLeftY,
                cropBottomRightX, cropBottomRightY);
    }

    private File file;
    private String cropTopLeftX;
    private String cropTopLeftY;
    private String cropBottomRightX;
    private String cropBottomRightY;
}

/*
 * Single-shot use case that uploads one file. Callers fill in the file, name, type, url and
 * thumbnail through chained setters, and execution forwards all five to FileUploadApi.uploadFile.
 * Unset fields stay null and are passed on as null. The constructor is protected, so instances
 * come from FileUploadRequestFactory in the same package.
 */
package com.quaneto.attachment;

import com.annimon.stream.Optional;

import com.quaneto.upload2.UploadResult;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.io.File;

public class FileUploadRequest extends SingleUseCase<Optional<UploadResult>> {

    /**
     * Package-private rather than private, so code in the same package can read it.
     */
    final FileUploadApi api;
    private File file;
    private String name;
    private String type;
    private String url;
    private String thumbnail;

    protected FileUploadRequest(FileUploadApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public FileUploadRequest setFile(File file) {
        this.file = file;
        return this;
    }

    public FileUploadRequest setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public FileUploadRequest setName(String name) {
        this.name = name;
        return this;
    }

    public FileUploadRequest setType(String type) {
        this.type = type;
        return this;
    }

    public FileUploadRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    protected Single<Optional<UploadResult>> buildUseCaseSingle() {
        // The argument order differs from the field order: thumbnail goes last, after url.
        return api.uploadFile(file, name, type, url, thumbnail);
    }
}

/*
 * Uploads one file with a given content type through UploadRepository and emits one UploadResult.
 * setFileAndType must run before execution because the build step reads both fields at that point.
 */
package com.quaneto.upload.request;

import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload2.UploadResult;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

import java.io.File;

public class UploadRequest extends SingleUseCase<UploadResult> {

    /**
     * Because the repository is raw, the compiler does not check that upload emits UploadResult.
     */
    private final UploadRepository repository;

    public UploadRequest(UploadRepository repository,
                         ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public UploadRequest setFileAndType(File f, String type) {
        this.file = f;
        this.type = type;
        return this;
    }

    @Override
    public Single<UploadResult> buildUseCaseSingle() {
        return repository.upload(file, type);
    }

    private File file;
    private String type;
}

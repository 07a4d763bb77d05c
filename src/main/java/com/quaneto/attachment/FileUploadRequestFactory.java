package com.quaneto.attachment;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

/**
 * Sits in this package so that it can call FileUploadRequest's protected constructor.
 */
public final class FileUploadRequestFactory implements b_2<FileUploadRequest> {

    public static FileUploadRequest create(FileUploadApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new FileUploadRequest(api, threadExecutor, postExecutionThread);
    }
}

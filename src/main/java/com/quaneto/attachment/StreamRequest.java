/*
 * Use case that streams an upload. setStream and setSize store the source and its length, and
 * building passes both to FileUploadApi.uploadStream, whose StreamItem emissions become the use
 * case's output.
 */
package com.quaneto.attachment;

import com.quaneto.usecase.ObservableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Flowable;

import java.io.InputStream;

public class StreamRequest extends ObservableUseCase<StreamItem> {

    private final FileUploadApi api;

    private int size;

    private InputStream stream;

    public StreamRequest(FileUploadApi api, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.api = api;
    }

    public void setStream(InputStream stream) {
        this.stream = stream;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    protected Flowable<StreamItem> buildUseCaseObservable() {
        // If the setters were never called, this passes a null stream and a size of 0.
        return api.uploadStream(stream, size);
    }
}

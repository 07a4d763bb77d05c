/*
 * Builds StreamRequest objects: newConnection returns a new one on each call from the upload API
 * and the two executors passed in. It is package-private, so only callers in this package, such as
 * ConnectionFactory, can reach it.
 */
package com.quaneto.core.di.component.attachment;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.attachment.FileUploadApi;
import com.quaneto.attachment.StreamRequest;

public class ConnectionModule {

  StreamRequest newConnection(FileUploadApi fileUploadApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new StreamRequest(fileUploadApi, threadExecutor, postExecutionThread);
  }
}

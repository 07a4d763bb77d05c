/*
 * Adapts ConnectionModule.newConnection to a Factory of StreamRequest. It holds the module and
 * three providers. Each get reads one value from each provider and asks the module for a new
 * StreamRequest, so nothing is cached here. A caller that wants one shared instance must wrap the
 * factory, as AttachmentComponent does with DoubleCheck.
 */
package com.quaneto.core.di.component.attachment;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.attachment.FileUploadApi;
import com.quaneto.attachment.StreamRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionFactory implements Factory<StreamRequest> {

  private final ConnectionModule module;

  private final Provider<FileUploadApi> fileUploadApiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ConnectionFactory(ConnectionModule module, Provider<FileUploadApi> fileUploadApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.fileUploadApiProvider = fileUploadApiProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public StreamRequest get() {
    return provideConnection(module, fileUploadApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Works like the constructor: it only stores its arguments, so no provider is called until get.
   */
  public static ConnectionFactory create(ConnectionModule module, Provider<FileUploadApi> fileUploadApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ConnectionFactory(module, fileUploadApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static StreamRequest provideConnection(ConnectionModule module, Provider<FileUploadApi> fileUploadApiProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The provider arguments are evaluated left to right; if one throws, the later providers and
    // the module are not called.
    return provideConnectionChecked(module, fileUploadApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static StreamRequest provideConnectionChecked(ConnectionModule module, FileUploadApi fileUploadApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // A null from newConnection becomes a NullPointerException carrying this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(module.newConnection(fileUploadApi, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }

}

package com.quaneto.core.di.component.attachment;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.attachment.FileUploadApi;
import com.quaneto.attachment.StreamRequest;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for StreamRequest. It keeps providers rather than values, so the upload API,
 * executor and post-execution thread are only fetched when get() runs.
 */
public final class ConnectionFactory implements Factory<StreamRequest> {

  private final ConnectionModule module;

  private final Provider<FileUploadApi> channelProvider;

  private final Provider<ThreadExecutor> configProvider;

  private final Provider<PostExecutionThread> sessionProvider;

  public ConnectionFactory(ConnectionModule module, Provider<FileUploadApi> channelProvider, Provider<ThreadExecutor> configProvider, Provider<PostExecutionThread> sessionProvider) {
    this.module = module;
    this.channelProvider = channelProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public StreamRequest get() {
    return provideConnection(module, channelProvider, configProvider, sessionProvider);
  }

  public static ConnectionFactory create(ConnectionModule module, Provider<FileUploadApi> channelProvider, Provider<ThreadExecutor> configProvider, Provider<PostExecutionThread> sessionProvider) {
    return new ConnectionFactory(module, channelProvider, configProvider, sessionProvider);
  }

  public static StreamRequest provideConnection(ConnectionModule module, Provider<FileUploadApi> channelProvider, Provider<ThreadExecutor> configProvider, Provider<PostExecutionThread> sessionProvider) {
    // Resolves all three providers on each call, in argument order, before the module runs. With
    // the component's adapters, a null from AppComponent fails inside that provider's get().
    return provideConnectionChecked(module, channelProvider.get(), configProvider.get(), sessionProvider.get());
  }

  public static StreamRequest provideConnectionChecked(ConnectionModule module, FileUploadApi channel, ThreadExecutor config, PostExecutionThread session) {
    // A null returned by newConnection fails here with a NullPointerException instead of reaching
    // an injected field.
    return Preconditions.checkNotNull(module.newConnection(channel, config, session), "Cannot return null from a non-@Nullable @Provides method");
  }

}

/*
 * Builds the FilesListUseCase by resolving a GroupApi, a ThreadExecutor and a PostExecutionThread
 * from their providers and passing them to FilesModule.provideFiles. The instance form holds the
 * module and the providers for later get calls. The static methods do the same work without an
 * instance.
 */
package com.quaneto.files.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.owners.GroupApi;
import com.quaneto.usecase.model.owners.interactor.FilesListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilesFactory implements Factory<FilesListUseCase> {
  private final FilesModule module;

  private final Provider<GroupApi> groupApiProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get.
   */
  public FilesFactory(
      FilesModule module,
      Provider<GroupApi> groupApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.groupApiProvider = groupApiProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Builds a new use case on every call; reuse comes only from the DoubleCheck wrapper that the
   * component puts around this factory.
   */
  @Override
  public FilesListUseCase get() {
    return provideFiles(module, groupApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Equivalent to the constructor; FilesComponentImpl uses this form.
   */
  public static FilesFactory create(
      FilesModule module,
      Provider<GroupApi> groupApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new FilesFactory(module, groupApiProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Resolves the providers in the order groupApi, threadExecutor, postExecutionThread before calling the module.
   */
  public static FilesListUseCase provideFiles(
      FilesModule module,
      Provider<GroupApi> groupApiProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return provideFilesInstance(
        module, groupApiProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Rejects a null result from the module with NullPointerException, so callers never receive
   * null.
   */
  public static FilesListUseCase provideFilesInstance(
      FilesModule module,
      GroupApi groupApi,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNull(module.provideFiles(groupApi, threadExecutor, postExecutionThread), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.quaneto.files.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.owners.GroupApi;
import com.quaneto.usecase.model.owners.interactor.FilesListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FilesListUseCase from FilesModule. get does no caching: each call pulls fresh values
 * from all three providers and asks the module again. FilesComponentImpl wraps this factory in
 * DoubleCheck to reuse one instance.
 */
public final class FilesFactory implements Factory<FilesListUseCase> {
  private final FilesModule module;

  private final Provider<GroupApi> storageProvider;

  private final Provider<ThreadExecutor> configProvider2;

  private final Provider<PostExecutionThread> settingsProvider3;

  public FilesFactory(
      FilesModule module,
      Provider<GroupApi> storageProvider,
      Provider<ThreadExecutor> configProvider2,
      Provider<PostExecutionThread> settingsProvider3) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.configProvider2 = configProvider2;
    this.settingsProvider3 = settingsProvider3;
  }

  @Override
  public FilesListUseCase get() {
    return provideFiles(module, storageProvider, configProvider2, settingsProvider3);
  }

  public static FilesFactory create(
      FilesModule module,
      Provider<GroupApi> storageProvider,
      Provider<ThreadExecutor> configProvider2,
      Provider<PostExecutionThread> settingsProvider3) {
    return new FilesFactory(module, storageProvider, configProvider2, settingsProvider3);
  }

  /**
   * Resolves the providers in the order storage, config, settings before calling the module.
   */
  public static FilesListUseCase provideFiles(
      FilesModule module,
      Provider<GroupApi> storageProvider,
      Provider<ThreadExecutor> configProvider2,
      Provider<PostExecutionThread> settingsProvider3) {
    return provideFilesInstance(
        module, storageProvider.get(), configProvider2.get(), settingsProvider3.get());
  }

  public static FilesListUseCase provideFilesInstance(
      FilesModule module,
      GroupApi storage,
      ThreadExecutor config,
      PostExecutionThread settings) {
    // A null return from provideFiles becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.provideFiles(storage, config, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}

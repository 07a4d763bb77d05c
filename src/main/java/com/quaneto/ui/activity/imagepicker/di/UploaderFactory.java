package com.quaneto.ui.activity.imagepicker.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload.request.CropUploadRequest;

/**
 * Builds CropUploadRequest through the module and reads every provider again on each get.
 */
public final class UploaderFactory implements dagger.internal.Factory<CropUploadRequest> {
  private final ImageUploadModule module;

  private final javax.inject.Provider<UploadRepository> uploadServiceProvider;

  private final javax.inject.Provider<ThreadExecutor> apiProvider;

  private final javax.inject.Provider<PostExecutionThread> settingsProvider;

  public UploaderFactory(ImageUploadModule module, javax.inject.Provider<UploadRepository> uploadServiceProvider, javax.inject.Provider<ThreadExecutor> apiProvider, javax.inject.Provider<PostExecutionThread> settingsProvider) {
    this.module = module;
    this.uploadServiceProvider = uploadServiceProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CropUploadRequest get() {
    return proxyProvideUploader(module, uploadServiceProvider, apiProvider, settingsProvider);
  }

  public static UploaderFactory create(ImageUploadModule module, javax.inject.Provider<UploadRepository> uploadServiceProvider, javax.inject.Provider<ThreadExecutor> apiProvider, javax.inject.Provider<PostExecutionThread> settingsProvider) {
    return new UploaderFactory(module, uploadServiceProvider, apiProvider, settingsProvider);
  }

  public static CropUploadRequest proxyProvideUploader(ImageUploadModule instance, javax.inject.Provider<UploadRepository> uploadServiceProvider, javax.inject.Provider<ThreadExecutor> apiProvider, javax.inject.Provider<PostExecutionThread> settingsProvider) {
    // Providers are read in the order repository, executor, post-execution thread.
    return provideUploader(instance, uploadServiceProvider.get(), apiProvider.get(), settingsProvider.get());
  }

  public static CropUploadRequest provideUploader(ImageUploadModule instance, UploadRepository uploadService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    CropUploadRequest provided = instance.provideUploader(uploadService, threadExecutor, postExecutionThread);
    // A null from the module fails here, not later when the activity uses the uploader.
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}

/*
 * Turns ImageUploadModule.provideUploader into a Factory. get resolves the three providers at call
 * time and passes their values to the module. A null result raises NullPointerException. Each get
 * creates a new CropUploadRequest; sharing comes only from wrapping it, as
 * DaggerImagePickerComponent does with DoubleCheck.
 */
package com.quaneto.ui.activity.imagepicker.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload.request.CropUploadRequest;

public final class UploaderFactory implements dagger.internal.Factory<CropUploadRequest> {
  private final ImageUploadModule module;

  private final javax.inject.Provider<UploadRepository> uploadRepositoryProvider;

  private final javax.inject.Provider<ThreadExecutor> threadExecutorProvider;

  private final javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider;

  public UploaderFactory(ImageUploadModule module, javax.inject.Provider<UploadRepository> uploadRepositoryProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public CropUploadRequest get() {
    // Providers are resolved on every call, not at construction, so the app component is asked
    // only when an uploader is actually needed.
    return proxyProvideUploader(module, uploadRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static UploaderFactory create(ImageUploadModule module, javax.inject.Provider<UploadRepository> uploadRepositoryProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UploaderFactory(module, uploadRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Static variant usable without a factory instance; it reads each provider once and delegates to
   * provideUploader.
   */
  public static CropUploadRequest proxyProvideUploader(ImageUploadModule instance, javax.inject.Provider<UploadRepository> uploadRepositoryProvider, javax.inject.Provider<ThreadExecutor> threadExecutorProvider, javax.inject.Provider<PostExecutionThread> postExecutionThreadProvider) {
    return provideUploader(instance, uploadRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * A module that returns null fails here with NullPointerException, not later when the activity
   * first uses its uploader.
   */
  public static CropUploadRequest provideUploader(ImageUploadModule instance, UploadRepository uploadRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    CropUploadRequest provided = instance.provideUploader(uploadRepository, threadExecutor, postExecutionThread);
    dagger.internal.Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}

package com.quaneto.ui.activity.imagepicker.di;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.upload2.UploadRepository;
import com.quaneto.upload.request.CropUploadRequest;

/**
 * Builds CropUploadRequest through the module and reads every provider again on each get.
 */
public final class UploaderFactory implements e.c.b_2<CropUploadRequest> {
  private final ImageUploadModule module;

  private final h.a.a_2<UploadRepository> uploadServiceProvider;

  private final h.a.a_2<ThreadExecutor> apiProvider;

  private final h.a.a_2<PostExecutionThread> settingsProvider;

  public UploaderFactory(ImageUploadModule module, h.a.a_2<UploadRepository> uploadServiceProvider, h.a.a_2<ThreadExecutor> apiProvider, h.a.a_2<PostExecutionThread> settingsProvider) {
    this.module = module;
    this.uploadServiceProvider = uploadServiceProvider;
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public CropUploadRequest get() {
    return proxyProvideUploader(module, uploadServiceProvider, apiProvider, settingsProvider);
  }

  public static UploaderFactory create(ImageUploadModule module, h.a.a_2<UploadRepository> uploadServiceProvider, h.a.a_2<ThreadExecutor> apiProvider, h.a.a_2<PostExecutionThread> settingsProvider) {
    return new UploaderFactory(module, uploadServiceProvider, apiProvider, settingsProvider);
  }

  public static CropUploadRequest proxyProvideUploader(ImageUploadModule instance, h.a.a_2<UploadRepository> uploadServiceProvider, h.a.a_2<ThreadExecutor> apiProvider, h.a.a_2<PostExecutionThread> settingsProvider) {
    // Providers are read in the order repository, executor, post-execution thread.
    return provideUploader(instance, uploadServiceProvider.get(), apiProvider.get(), settingsProvider.get());
  }

  public static CropUploadRequest provideUploader(ImageUploadModule instance, UploadRepository uploadService, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    CropUploadRequest provided = instance.provideUploader(uploadService, threadExecutor, postExecutionThread);
    // A null from the module fails here, not later when the activity uses the uploader.
    e.c.c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}

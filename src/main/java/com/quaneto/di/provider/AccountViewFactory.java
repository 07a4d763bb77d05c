/*
 * Supplies a FileUploadApi to Dagger: get() pulls a VideoUploader from the provider, runs it
 * through the module's provideUploader and returns that same object cast to FileUploadApi.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.upload.VideoUploader;
import com.quaneto.attachment.FileUploadApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountViewFactory implements Factory<FileUploadApi> {
    private final AppModule module;
    private final Provider<VideoUploader> provider;

    public AccountViewFactory(AppModule module, Provider<VideoUploader> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static AccountViewFactory create(AppModule module, Provider<VideoUploader> provider) {
        return new AccountViewFactory(module, provider);
    }

    /**
     * Whatever provideUploader returns is ignored. The argument itself is null-checked, throwing
     * NullPointerException with this message, and then cast, so an uploader that does not
     * implement FileUploadApi throws ClassCastException.
     */
    public static FileUploadApi proxyProvide(AppModule instance, VideoUploader videoUploader) {
        instance.provideUploader(videoUploader);
        Preconditions.checkNotNull(videoUploader, "Cannot return null from a non-@Nullable @Provides method");
        return (FileUploadApi) videoUploader;
    }

    public static FileUploadApi provideInstance(AppModule module, Provider<VideoUploader> provider) {
        return proxyProvide(module, provider.get());
    }

    @Override
    public FileUploadApi get() {
        // Nothing is cached here, so every get() asks the provider again.
        return provideInstance(this.module, this.provider);
    }
}

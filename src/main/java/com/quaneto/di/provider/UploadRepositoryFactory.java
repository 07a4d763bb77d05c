/*
 * Dagger factory for UploadRepository: get() resolves a PhotoUploader from its provider, passes it
 * to AppModule.bindUploadRepository, and null-checks the result.
 */
package com.quaneto.di.provider;

import com.quaneto.data.photos.PhotoUploader;
import com.quaneto.upload2.UploadRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the photo uploader as the upload repository.
 */
public final class UploadRepositoryFactory implements Factory<UploadRepository> {
    private final AppModule module;
    /**
     * Looked up only inside get(), once per call.
     */
    private final Provider<PhotoUploader> photoUploaderProvider;

    public UploadRepositoryFactory(AppModule module, Provider<PhotoUploader> photoUploaderProvider) {
        this.module = module;
        this.photoUploaderProvider = photoUploaderProvider;
    }

    /**
     * Static shortcut for the constructor; it adds no logic.
     */
    public static UploadRepositoryFactory create(AppModule module, Provider<PhotoUploader> photoUploaderProvider) {
        return new UploadRepositoryFactory(module, photoUploaderProvider);
    }

    public static UploadRepository proxyProvide(AppModule module, PhotoUploader photoUploader) {
        // Throws NullPointerException with this message when the module yields null.
        return Preconditions.checkNotNull(module.bindUploadRepository(photoUploader),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UploadRepository get() {
        // Each call repeats the provider lookup and the module call; nothing is cached.
        return proxyProvide(module, photoUploaderProvider.get());
    }
}

/*
 * Produces a GroupApi by taking a FilesService from its provider and handing it to
 * AppModule.bindGroupApi each time get is called.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.files.FilesService;
import com.quaneto.k.owners.GroupApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the files service as the group API.
 */
public final class GroupApiFactory implements Factory<GroupApi> {
    private final AppModule module;
    /**
     * Queried once per get call; this factory keeps no reference to the instance it returns.
     */
    private final Provider<FilesService> filesServiceProvider;

    public GroupApiFactory(AppModule module, Provider<FilesService> filesServiceProvider) {
        this.module = module;
        this.filesServiceProvider = filesServiceProvider;
    }

    public static GroupApiFactory create(AppModule module, Provider<FilesService> filesServiceProvider) {
        return new GroupApiFactory(module, filesServiceProvider);
    }

    /**
     * Static, so a caller holding the module and a FilesService can build the GroupApi without a
     * factory. A null result from bindGroupApi becomes a NullPointerException carrying the message
     * below.
     */
    public static GroupApi proxyProvide(AppModule module, FilesService filesService) {
        return Preconditions.checkNotNull(module.bindGroupApi(filesService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GroupApi get() {
        return proxyProvide(module, filesServiceProvider.get());
    }
}

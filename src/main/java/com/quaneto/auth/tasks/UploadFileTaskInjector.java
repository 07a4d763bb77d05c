/*
 * Fills the package-visible fileApi field of an UploadFileTask from the provider, which both the
 * save and the filled-flag steps use.
 */
package com.quaneto.auth.tasks;

import com.quaneto.model3.PhoneNumberApi;

import dagger.MembersInjector;

public final class UploadFileTaskInjector implements MembersInjector<UploadFileTask> {
    public static void injectFileApi(UploadFileTask instance,
                                     PhoneNumberApi fileApi) {
        instance.fileApi = fileApi;
    }

    private final javax.inject.Provider<PhoneNumberApi> fileApiProvider;

    public UploadFileTaskInjector(javax.inject.Provider<PhoneNumberApi> fileApiProvider) {
        this.fileApiProvider = fileApiProvider;
    }

    @Override
    public void injectMembers(UploadFileTask instance) {
        // Asks the provider once for each task injected.
        injectFileApi(instance, fileApiProvider.get());
    }
}

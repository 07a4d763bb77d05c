/*
 * Dagger members injector for DependantFragment: each injectMembers call takes one
 * CropUploadRequest from the provider and assigns it through the static setter. It lives in the
 * fragment's package because the field it writes is package-private.
 */
package com.quaneto.ui.fragment.membership;

import com.quaneto.upload.request.CropUploadRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setter for DependantFragment's package-private photoUploadRequest field.
 */
public final class DependantInjector implements MembersInjector<DependantFragment> {
    private final Provider<CropUploadRequest> photoUploadRequestProvider;

    public DependantInjector(Provider<CropUploadRequest> photoUploadRequestProvider) {
        this.photoUploadRequestProvider = photoUploadRequestProvider;
    }

    @Override
    public void injectMembers(DependantFragment instance) {
        // The provider is asked again on every injection rather than once at construction.
        injectPhotoUploadRequest(instance, photoUploadRequestProvider.get());
    }

    public static void injectPhotoUploadRequest(DependantFragment instance, CropUploadRequest photoUploadRequest) {
        instance.photoUploadRequest = photoUploadRequest;
    }
}

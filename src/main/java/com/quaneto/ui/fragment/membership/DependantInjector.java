package com.quaneto.ui.fragment.membership;

import com.quaneto.upload.request.CropUploadRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setter for DependantFragment's package-private presenter64 field.
 */
public final class DependantInjector implements MembersInjector<DependantFragment> {
    private final Provider<CropUploadRequest> presenterProvider;

    public DependantInjector(Provider<CropUploadRequest> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(DependantFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(DependantFragment instance, CropUploadRequest presenter64) {
        instance.presenter64 = presenter64;
    }
}

/*
 * Dagger members injector for CallAmbulanceFragment. injectMembers takes one instance from each
 * provider and assigns it through the static helpers, the presenter first and then the photo
 * uploader.
 */
package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.upload.request.CropUploadRequest;
import javax.inject.Provider;

public final class AmbulanceFragmentInjector implements dagger.MembersInjector<CallAmbulanceFragment> {
    private final Provider<RequestPresenter> presenterProvider;
    private final Provider<CropUploadRequest> photoUploaderProvider;

    public AmbulanceFragmentInjector(Provider<RequestPresenter> presenterProvider, Provider<CropUploadRequest> photoUploaderProvider) {
        this.presenterProvider = presenterProvider;
        this.photoUploaderProvider = photoUploaderProvider;
    }

    @Override
    public void injectMembers(CallAmbulanceFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectPhotoUploader(instance, photoUploaderProvider.get());
    }

    public static void injectPresenter(CallAmbulanceFragment instance, RequestPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The helpers write the fragment's package-private fields directly, so this class must stay in
     * the fragment's package.
     */
    public static void injectPhotoUploader(CallAmbulanceFragment instance, CropUploadRequest uploader) {
        instance.photoUploader = uploader;
    }
}

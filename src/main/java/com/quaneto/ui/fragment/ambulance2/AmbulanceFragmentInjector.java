package com.quaneto.ui.fragment.ambulance2;

import com.quaneto.upload.request.CropUploadRequest;

/**
 * Writes package-private fields of CallAmbulanceFragment directly, so those fields must stay
 * non-private.
 */
public final class AmbulanceFragmentInjector implements e.b_2<CallAmbulanceFragment> {

    public static void injectPresenter(CallAmbulanceFragment instance, RequestPresenter presenter) {
        instance.presenter56 = presenter;
    }

    public static void injectPhotoUploader(CallAmbulanceFragment instance, CropUploadRequest uploader) {
        instance.photoUploader = uploader;
    }
}

package com.quaneto.ui.fragment.membership;

import com.quaneto.upload.request.CropUploadRequest;

import e.b_2;

/**
 * Static setter for DependantFragment's package-private presenter64 field.
 */
public final class DependantInjector implements b_2<DependantFragment> {
    public static void injectPresenter(DependantFragment instance, CropUploadRequest presenter64) {
        instance.presenter64 = presenter64;
    }
}

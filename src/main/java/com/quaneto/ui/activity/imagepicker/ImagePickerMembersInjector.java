/*
 * Sets the uploader field of an ImagePickerActivity. injectMembers takes a fresh value from the
 * provider on each call. The static injectUploader lets a component assign an uploader it already
 * holds.
 */
package com.quaneto.ui.activity.imagepicker;

import com.quaneto.upload.request.CropUploadRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImagePickerMembersInjector implements MembersInjector<ImagePickerActivity> {
    private final Provider<CropUploadRequest> uploaderProvider;

    public ImagePickerMembersInjector(Provider<CropUploadRequest> uploaderProvider) {
        this.uploaderProvider = uploaderProvider;
    }

    @Override
    public void injectMembers(ImagePickerActivity instance) {
        injectUploader(instance, uploaderProvider.get());
    }

    public static void injectUploader(ImagePickerActivity instance, CropUploadRequest uploader) {
        instance.uploader = uploader;
    }
}

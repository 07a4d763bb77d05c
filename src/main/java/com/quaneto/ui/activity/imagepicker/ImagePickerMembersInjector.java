package com.quaneto.ui.activity.imagepicker;

import com.quaneto.upload.request.CropUploadRequest;

import e.b_2;

/**
 * Field injector for the activity's uploader.
 */
public final class ImagePickerMembersInjector implements b_2<ImagePickerActivity> {

    public static void injectUploader(ImagePickerActivity instance, CropUploadRequest uploader) {
        // Writes the package-private field directly; the component calls this during inject.
        instance.uploader = uploader;
    }
}

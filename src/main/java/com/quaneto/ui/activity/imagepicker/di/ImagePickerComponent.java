/*
 * Injection entry point that ImagePickerActivity.onCreate uses to fill its fields.
 */
package com.quaneto.ui.activity.imagepicker.di;

import com.quaneto.ui.activity.imagepicker.ImagePickerActivity;

public interface ImagePickerComponent {
    void inject(ImagePickerActivity target);
}

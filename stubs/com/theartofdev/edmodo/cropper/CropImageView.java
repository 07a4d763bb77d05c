// Stand-in for android-image-cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper),
// which no registry serves. Only the crop shape type the callers pass to the builder.
package com.theartofdev.edmodo.cropper;

public class CropImageView {

    private CropImageView() {
    }

    /** The shape of the crop window. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}

// Stand-in for android-image-cropper's CropImage (com.theartofdev.edmodo:android-image-cropper),
// which no registry serves. Builds the intent for CropImageActivity, which crops the picture and
// returns an ActivityResult with the Uri of the cropped file.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CropImage {

    /** Request code the callers use for the crop screen. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    static final String OPTION_SHAPE = "shape";
    static final String OPTION_ASPECT_X = "aspectX";
    static final String OPTION_ASPECT_Y = "aspectY";
    static final String OPTION_FIX_ASPECT = "fixAspectRatio";
    static final String OPTION_INITIAL_RECT = "initialRect";
    static final String OPTION_ROTATION = "rotation";
    static final String OPTION_TITLE = "title";
    static final String OPTION_AUTO_ZOOM = "autoZoomEnabled";
    static final String OPTION_ALLOW_FLIPPING = "allowFlipping";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result that CropImageActivity put into data, or null when there is none. */
    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? (ActivityResult) data.getParcelableExtra(EXTRA_RESULT) : null;
    }

    /** Collects the crop options and makes the intent that starts the crop screen. */
    public static final class ActivityBuilder {
        private final Uri source;
        private final Bundle options = new Bundle();

        private ActivityBuilder(Uri source) {
            this.source = source;
            options.putString(OPTION_SHAPE, CropImageView.CropShape.RECTANGLE.name());
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            options.putString(OPTION_SHAPE, cropShape.name());
            return this;
        }

        /** Sets the width to height ratio of the crop window and keeps it fixed. */
        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            options.putInt(OPTION_ASPECT_X, aspectRatioX);
            options.putInt(OPTION_ASPECT_Y, aspectRatioY);
            options.putBoolean(OPTION_FIX_ASPECT, true);
            return this;
        }

        /** The crop window to start from, in the pixels of the (rotated) picture. */
        public ActivityBuilder setInitialCropWindowRectangle(Rect initialCropWindowRectangle) {
            options.putParcelable(OPTION_INITIAL_RECT, initialCropWindowRectangle);
            return this;
        }

        /** Clockwise rotation in degrees applied to the picture before it is cropped. */
        public ActivityBuilder setInitialRotation(int initialRotation) {
            options.putInt(OPTION_ROTATION, initialRotation);
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence activityTitle) {
            options.putCharSequence(OPTION_TITLE, activityTitle);
            return this;
        }

        /**
         * Whether the crop view zooms in on the crop window. The stand-in crops without an
         * interactive view, so the option travels with the request but does not change the output.
         */
        public ActivityBuilder setAutoZoomEnabled(boolean autoZoomEnabled) {
            options.putBoolean(OPTION_AUTO_ZOOM, autoZoomEnabled);
            return this;
        }

        /**
         * Whether the user may flip the picture. The stand-in crops without an interactive view,
         * so the option travels with the request but does not change the output.
         */
        public ActivityBuilder setAllowFlipping(boolean allowFlipping) {
            options.putBoolean(OPTION_ALLOW_FLIPPING, allowFlipping);
            return this;
        }

        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_OPTIONS, new Bundle(options));
            return intent;
        }
    }

    /** What the crop screen returns: the source, the cropped file and the crop it applied. */
    public static final class ActivityResult implements Parcelable {
        private final Uri originalUri;
        private final Uri uri;
        private final Rect cropRect;
        private final int rotation;

        ActivityResult(Uri originalUri, Uri uri, Rect cropRect, int rotation) {
            this.originalUri = originalUri;
            this.uri = uri;
            this.cropRect = cropRect;
            this.rotation = rotation;
        }

        /** The picture the crop started from. */
        public Uri getOriginalUri() {
            return originalUri;
        }

        /** The cropped picture. */
        public Uri getUri() {
            return uri;
        }

        /** The crop window in the pixels of the rotated original picture. */
        public Rect getCropRect() {
            return cropRect;
        }

        /** The rotation in degrees applied before cropping. */
        public int getRotation() {
            return rotation;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(originalUri, flags);
            dest.writeParcelable(uri, flags);
            dest.writeParcelable(cropRect, flags);
            dest.writeInt(rotation);
        }

        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                ClassLoader loader = ActivityResult.class.getClassLoader();
                Uri original = in.readParcelable(loader);
                Uri cropped = in.readParcelable(loader);
                Rect rect = in.readParcelable(loader);
                return new ActivityResult(original, cropped, rect, in.readInt());
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
    }
}

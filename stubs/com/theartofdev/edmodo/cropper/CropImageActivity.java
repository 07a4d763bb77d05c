// Stand-in for android-image-cropper's CropImageActivity (com.theartofdev.edmodo:android-image-cropper),
// which no registry serves. Reads the picture, rotates it, cuts out the crop window (the one it
// was given, or the largest centred one of the fixed aspect ratio), writes the result as a JPEG
// into the cache folder and returns it as a CropImage.ActivityResult.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops straight away in onCreate and finishes without showing a screen, where the library lets
 * the user move the crop window before it returns.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Bundle options = intent.getBundleExtra(CropImage.EXTRA_OPTIONS);
        if (options == null) {
            options = new Bundle();
        }
        CharSequence title = options.getCharSequence(CropImage.OPTION_TITLE);
        if (title != null) {
            setTitle(title);
        }
        CropImage.ActivityResult result = source != null ? crop(source, options) : null;
        if (result != null) {
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, result));
        } else {
            // A failed read or write ends here too, with no result data, whereas the library
            // answers its error result code with the exception in the result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private CropImage.ActivityResult crop(Uri source, Bundle options) {
        Bitmap picture;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            picture = in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (IOException | SecurityException e) {
            return null;
        }
        if (picture == null) {
            return null;
        }
        int rotation = options.getInt(CropImage.OPTION_ROTATION, 0);
        if (rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
        }
        Rect bounds = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        Rect window = options.getParcelable(CropImage.OPTION_INITIAL_RECT);
        Rect crop;
        if (window != null && !window.isEmpty() && window.intersect(bounds)) {
            crop = new Rect(window);
        } else if (options.getBoolean(CropImage.OPTION_FIX_ASPECT, false)) {
            crop = centredWindow(bounds, options.getInt(CropImage.OPTION_ASPECT_X, 1),
                    options.getInt(CropImage.OPTION_ASPECT_Y, 1));
        } else {
            crop = bounds;
        }
        Bitmap cropped = Bitmap.createBitmap(picture, crop.left, crop.top, crop.width(), crop.height());
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return null;
        }
        return new CropImage.ActivityResult(source, Uri.fromFile(out), crop, rotation);
    }

    /** The largest window of the ratio x:y that fits the bounds, centred in them. */
    private static Rect centredWindow(Rect bounds, int x, int y) {
        if (x <= 0 || y <= 0) {
            return new Rect(bounds);
        }
        int width = bounds.width();
        int height = width * y / x;
        if (height > bounds.height()) {
            height = bounds.height();
            width = height * x / y;
        }
        int left = (bounds.width() - width) / 2;
        int top = (bounds.height() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }
}

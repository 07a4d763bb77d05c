/*
 * Base activity for screens that let the user choose an image, preview it at once and upload it;
 * subclasses supply the view ids and react through the upload hooks. checkPermissionAndPick opens
 * the picker's menu, first requesting camera permission where runtime permissions apply. The
 * picker returns either a plain file or a crop result; each is previewed and sent through the
 * injected uploader. uploadCallback then stores the returned URL or offers a retry with
 * pendingFile. onCreate must inject and look up views before any pick, and onDestroy releases the
 * picker and disposes the running upload.
 */
package com.quaneto.ui.activity.imagepicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.MediaPickerFactory.MediaPicker;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.upload2.CropResult;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.ui.activity.imagepicker.di.DaggerImagePickerComponent;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import java.io.File;

public abstract class ImagePickerActivity extends BaseActivity implements MediaPicker.MediaPickerCallback {

    /**
     * Set by injection in onCreate and shared by every upload, so crop values set on it stay in
     * place until uploadFile resets it.
     */
    CropUploadRequest uploader;

    private ImageView placeholderView;
    protected ImageView photoView;

    /**
     * Starts disposed, so onDestroy can dispose it even when no upload ever ran; each upload or
     * retry replaces it.
     */
    private io.reactivex.disposables.Disposable uploadSubscription = io.reactivex.disposables.Disposables.disposed();
    private MediaPicker imagePicker;
    /**
     * The last chosen file, kept so the retry button can send it again.
     */
    private File pendingFile;
    /**
     * Null until an upload succeeds or setImageUrl is called; resetImageView redraws from it.
     */
    private String imageUrl;

    /**
     * When runtime permissions apply and camera permission is missing, the menu waits until
     * handlePermissionsResult sees a grant; otherwise it opens directly.
     */
    private void requestStoragePermission() {
        if (PermissionHelper.requiresRuntimePermissions()) {
            if (!PermissionHelper.hasCameraPermission(this)) {
                PermissionHelper.requestCameraPermission(this);
            } else {
                imagePicker.showMenu();
            }
        } else {
            imagePicker.showMenu();
        }
    }

    /**
     * Restores the last accepted image after a failed upload is abandoned. With no stored URL, the
     * subclass's applyImageView gets photoView, or placeholderView when the layout has no photo
     * view.
     */
    private void resetImageView() {
        loadImage(imageUrl);

        if (TextUtils.isEmpty(imageUrl)) {
            applyImageView(photoView != null ? photoView : placeholderView);
        }
    }

    private void showUploadError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_photo_gray_24dp);
        builder.setTitle(R.string.upload_failed);
        builder.setMessage(R.string.image_upload_error_msg);
        // Retry sends pendingFile again through uploadCallback, so another failure brings this
        // dialog back.
        builder.setPositiveButton(R.string.retry, (dialog, which) -> {
            uploadSubscription = uploader
                    .setFile(pendingFile)
                    .execute(uploadCallback);
        });
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
            resetImageView();
        });
        // Dismissing the dialog with back or an outside touch is handled like the cancel button.
        builder.setOnCancelListener(dialog -> {
            resetImageView();
        });
        builder.show();
    }

    /**
     * onNext stores the URL before calling onImageUploaded, so getImageUrl already returns the new
     * value inside that hook.
     */
    private final ResultConsumer<CropResult> uploadCallback = new ResultConsumer<CropResult>() {
        @Override
        public void onNext(CropResult cropResult) {
            setProgressShown("uploadingImage", false);
            imageUrl = cropResult.getUrl();
            onImageUploaded();
        }

        @Override
        public void onError(Throwable throwable) {
            // While the activity is finishing, the error is dropped, so no dialog is built on a
            // closing window.
            if (!isFinishing()) {
                setProgressShown("uploadingImage", false);
                showUploadError();
                onUploadError(throwable);
            }
        }
    };

    /**
     * A value of zero or less tells onCreate that the layout has no photo view.
     */
    protected abstract int getPhotoViewId();

    protected abstract int getPlaceholderViewId();

    /**
     * Called only from resetImageView, and only when no image URL is stored.
     */
    protected abstract void applyImageView(ImageView imageView);

    protected void onImageUploaded() {
    }

    protected void onUploadError(Throwable error) {
    }

    protected void checkPermissionAndPick() {
        requestStoragePermission();
    }

    protected String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void onImageError(String errorMessage) {
        Logger.logError(errorMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to the picker, whatever its request code.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs right after super.onCreate, so uploader is set before any pick can start.
        DaggerImagePickerComponent.builder().appComponent(getAppComponent()).build().inject(this);

        // The photo view is optional; a non-positive id means the layout has none
        if (getPhotoViewId() > 0) {
            photoView = findViewById(getPhotoViewId());
        }

        placeholderView = findViewById(getPlaceholderViewId());
        imagePicker = MediaPickerFactory.createPicker(this, this);
    }

    @Override
    protected void onDestroy() {
        imagePicker.release();
        // Disposing stops uploadCallback from running against a destroyed activity.
        uploadSubscription.dispose();
        super.onDestroy();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void loadImage(String imageUrl) {
        // Always draws into placeholderView, never photoView, whatever the URL.
        ImageLoader.getInstance().loadCircleWithPlaceholder(placeholderView, imageUrl, R.drawable.ic_placeholder_user);
    }

    @Override
    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry is checked; a denial or an empty result array leaves the menu
        // closed.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imagePicker.showMenu();
        }
    }

    @Override
    public void onFileReady(File file) {
        // A null file is ignored, leaving pendingFile, the previews and any upload unchanged.
        if (file == null) return;
        pendingFile = file;

        // photoView is preferred and is shown unpadded with center-crop; placeholderView is used
        // only when no photo view exists.
        if (photoView != null) {
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setPadding(0, 0, 0, 0);
            photoView.setImageURI(Uri.fromFile(pendingFile));
            photoView.setVisibility(View.VISIBLE);
        } else if (placeholderView != null) {
            ImageLoader.getInstance().loadFileOrPlaceholder(placeholderView, pendingFile, R.drawable.ic_placeholder_user);
        }

        uploadFile(pendingFile, uploadCallback);
    }

    @Override
    public void onCropped(com.theartofdev.edmodo.cropper.CropImage.ActivityResult result) {
        if (result == null) return;
        // pendingFile here is the cropped output, used for the preview and the retry, while the
        // upload itself sends the original image with the crop box.
        pendingFile = new File(result.getUri().getPath());

        if (photoView != null) {
            photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photoView.setPadding(0, 0, 0, 0);
            photoView.setImageURI(Uri.fromFile(pendingFile));
            photoView.setVisibility(View.VISIBLE);
        } else if (placeholderView != null) {
            ImageLoader.getInstance().loadFileOrPlaceholder(placeholderView, pendingFile, R.drawable.ic_placeholder_user);
        }

        uploadCroppedImage(result, uploadCallback);
    }

    /**
     * Protected so that subclasses can upload with their own consumer.
     */
    protected void uploadFile(File file, ResultConsumer<CropResult> consumer) {
        setProgressShown("uploadingImage", true);
        // A crop box left by an earlier cropped upload is cleared, so this file goes up whole.
        uploader.reset();
        uploadSubscription = uploader.setFile(file).execute(consumer);
    }

    /**
     * The four crop edges go as decimal strings: a rect with left 10, top 20, right 310 and bottom
     * 320 sends "10", "20", "310", "320" along with the uncropped original file.
     */
    protected void uploadCroppedImage(com.theartofdev.edmodo.cropper.CropImage.ActivityResult result, ResultConsumer<CropResult> consumer) {
        setProgressShown("uploadingImage", true);
        uploadSubscription = uploader.setFile(new File(result.getOriginalUri().getPath()))
                .setCropTopLeftX(String.valueOf(result.getCropRect().left))
                .setCropTopLeftY(String.valueOf(result.getCropRect().top))
                .setCropBottomRightX(String.valueOf(result.getCropRect().right))
                .setCropBottomRightY(String.valueOf(result.getCropRect().bottom))
                .execute(consumer);
    }
}

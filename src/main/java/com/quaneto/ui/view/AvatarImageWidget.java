/*
 * Image picker widget that uploads a chosen photo, lets the user re-crop it, and shows it with
 * close and edit controls. All display changes go through updateState, which moves between EMPTY,
 * PROGRESS and UPLOADED and keeps imageFile, imageUrl and attachment in line with what is shown. A
 * picked file arrives in onFileReady and is uploaded whole; the edit button opens the crop screen
 * through the injected result callback, and its result comes back in onCropped, which uploads the
 * same file with the crop rectangle. The uploader and the result callback must be set before a
 * file is picked or edited, and the view's context must be an Activity.
 */
package com.quaneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.quaneto.AppStyleables;
import com.quaneto.PositionInApplication;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.upload2.CropResult;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.helpers.MediaPickerFactory.MediaPicker;
import com.quaneto.upload.UploadState;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.callbacks.IntentResultCallback;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class AvatarImageWidget extends RelativeLayout implements MediaPicker.MediaPickerCallback {

    private ImageView profileImage;
    private ImageView closeButton;
    private ImageView editButton;
    private TextView updateText;
    private ProgressBar progressBar;

    /**
     * Marks the image the widget currently expects; clearing it in EMPTY lets a late download
     * callback see that its result is stale.
     */
    private String imageUrl = null;

    /**
     * Local copy of the current image; the crop screen and every upload read it, and EMPTY sets it
     * back to null.
     */
    private File imageFile;
    private CropUploadRequest uploader;
    IntentResultCallback activityResultProvider;
    private String titleText;
    private Attachment attachment;
    private CropResult uploadResult;
    /**
     * Last crop result, reused to reopen the crop screen at the same rectangle and rotation; a
     * fresh uncropped upload clears it.
     */
    private CropImage.ActivityResult cropResult;
    private ThemeValues appConfig;
    private Drawable placeholder;

    public AvatarImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        appConfig = ((PositionInApplication) context.getApplicationContext())
                .getThemeProvider()
                .getTheme();
        setBackgroundColor(Color.parseColor(appConfig.getMobileScreenBg()));
        // Index 0 of the styleable is the placeholder drawable and index 1 the title text; the
        // array must be recycled after reading.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, AppStyleables.UploadImageWidget);
        placeholder = attributeArray.getDrawable(0);
        // The themed getDrawable overload exists from Lollipop on, so older versions use the one
        // without a theme; either way the vector icon is used only when no placeholder attribute
        // was given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            placeholder = placeholder == null ? context.getResources().getDrawable(R.drawable.ic_add_photo_vector, null) : placeholder;
        } else {
            placeholder = placeholder == null ? context.getResources().getDrawable(R.drawable.ic_add_photo_vector) : placeholder;
        }
        titleText = attributeArray.getString(1);
        attributeArray.recycle();
        inflate(context, R.layout.widget_avatar, this);
    }

    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        profileImage = findViewById(R.id.imageProfileAvatar);
        updateText = findViewById(R.id.tv_update_photo);
        updateText.setTextColor(getResources().getColor(R.color.colorPrimary));
        progressBar = findViewById(R.id.progressBar);
        closeButton = findViewById(R.id.imageCloseAvatar);
        editButton = findViewById(R.id.imageEditAvatar);
        closeButton.setClickable(true);
        // Shows the placeholder before any image is set; this needs the child views found just
        // above.
        updateState(UploadState.empty());


        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing resets everything, including imageFile, so an upload still running finds
                // its file gone and drops its result.
                updateState(UploadState.empty());
            }
        });
        editButton.setOnClickListener(new OnClickListener() {

            public void onClick(View view) {
                launchCropper();
            }
        });

        // The title read in the constructor can only be applied now that the text view exists.
        updateText.setText(titleText);
    }

    public void setAttachment(Attachment attachment) {
        // Shown as uploaded right away with imageFile null, which makes updateState download the
        // image to cache so it can be cropped later; the attachment must be non-null.
        updateState((UploadState.uploaded(attachment.getUrl(), false)));
    }

    public void setImageFromUrl(String url) {
        updateState(UploadState.uploaded(url, false));
    }

    public void setStartActivityForResultProvider(IntentResultCallback provider) {
        this.activityResultProvider = provider;
    }

    public void setUploadImage(CropUploadRequest uploadImage) {
        this.uploader = uploadImage;
    }

    @Override
    public void onFileReady(File file) {
        // A null file is ignored and leaves the current state unchanged.
        if (file == null) {
            return;
        }
        imageFile = file;
        updateState(UploadState.inProgress());
        // Captured before the upload so the error callback can check whether the host is
        // finishing; the cast needs an Activity context.
        final Activity hostActivity = (Activity) getContext();
        // One uploader serves both the plain and the cropped upload, so it is reset before each
        // use.
        uploader.reset();
        uploader.setFile(file)
                .execute(new ResultConsumer<CropResult>() {
                    @Override
                    public void onNext(CropResult uploadResult) {
                        // A widget cleared or given another file meanwhile keeps its state.
                        if (imageFile != file) {
                            return;
                        }
                        attachment = createAttachment(imageFile, uploadResult.getUrl());
                        updateState(UploadState.uploaded(uploadResult.getUrl(), false));
                        AvatarImageWidget.this.uploadResult = uploadResult;
                        // A new file starts without a crop, so the next edit opens with the
                        // default crop window.
                        cropResult = null;
                    }

                    @Override
                    public void onError(Throwable error) {
                        // The widget goes back to EMPTY, and the error is shown only while the
                        // host activity is still alive.
                        updateState(UploadState.empty());
                        if (hostActivity != null && !hostActivity.isFinishing()) {
                            ErrorDispatcher.getInstance((Context) hostActivity)
                                    .showError(R.string.image_upload_error_msg);
                        }
                        error.printStackTrace();
                    }
                });
    }

    @Override
    public void onImageError(String errorMessage) {

    }

    public void launchCropper() {
        if (imageFile == null) {
            return;
        }
        // The crop screen gets a content URI from FileProvider for the local file; the authority
        // string must match the provider declared for the app.
        Uri photoUri = FileProvider.getUriForFile(getContext(),
                "com.sarcs.members.FileProvider", imageFile);
        Context applicationContext = getContext();
        Intent intent;
        // With a previous crop, the editor reopens on that rectangle and rotation; otherwise it
        // starts with its default window. Both branches use a 16:9 rectangle with auto zoom off.
        if (cropResult != null) {
            CropImage.ActivityBuilder builder = CropImage.activity(photoUri);

            builder.setCropShape(CropImageView.CropShape.RECTANGLE);
            builder.setAspectRatio(16, 9);
            builder.setInitialCropWindowRectangle(cropResult.getCropRect());
            builder.setInitialRotation(cropResult.getRotation());
            builder.setActivityTitle(applicationContext.getString(R.string.edit_image));
            builder.setAutoZoomEnabled(false);
            intent = builder.getIntent(applicationContext);
        } else {
            CropImage.ActivityBuilder builder = CropImage.activity(photoUri);
            builder.setCropShape(CropImageView.CropShape.RECTANGLE);
            builder.setAspectRatio(16, 9);
            builder.setAutoZoomEnabled(false);
            builder.setActivityTitle(applicationContext.getString(R.string.edit_image));
            intent = builder.getIntent(applicationContext);
        }
        // Needs setStartActivityForResultProvider to have been called first.
        activityResultProvider.startForResult(intent, 205);
    }

    @Override
    public void onCropped(CropImage.ActivityResult result) {
        // Nothing happens for a missing result, or once the widget has been cleared and has no
        // file.
        if (result == null || imageFile == null) {
            return;
        }
        cropResult = result;
        updateState(UploadState.inProgress());

        Context context = getContext();
        final Activity hostActivity = (Activity) context;
        uploader.reset();
        // Crop edges are sent as decimal strings, so a rect with left 10, top 20, right 330 and
        // bottom 200 sends "10", "20", "330" and "200".
        uploader.setFile(imageFile)
                .setCropTopLeftX(String.valueOf(result.getCropRect().left))
                .setCropTopLeftY(String.valueOf(result.getCropRect().top))
                .setCropBottomRightX(String.valueOf(result.getCropRect().right))
                .setCropBottomRightY(String.valueOf(result.getCropRect().bottom))
                .execute(new ResultConsumer<CropResult>() {
                    @Override
                    public void onNext(CropResult uploadResult) {
                        // A widget cleared meanwhile stays empty.
                        if (imageFile == null) {
                            return;
                        }
                        updateState(UploadState.uploaded(uploadResult.getUrl(), false));
                        AvatarImageWidget.this.uploadResult = uploadResult;
                        attachment = createAttachment(imageFile, uploadResult.getUrl());
                    }

                    @Override
                    public void onError(Throwable error) {
                        error.printStackTrace();
                        updateState(UploadState.empty());
                        if (hostActivity != null && !hostActivity.isFinishing()) {
                            ErrorDispatcher.getInstance((Context) hostActivity)
                                    .showError(R.string.image_upload_error_msg);
                        }
                    }
                });
    }

    /**
     * Every UI change and every clearing of imageUrl, imageFile and attachment happens here, so
     * the async callbacks compare against these fields to detect stale work.
     */
    private void updateState(UploadState uploadState) {
        switch (uploadState.getState()) {
            case EMPTY:
                closeButton.setVisibility(GONE);
                editButton.setVisibility(GONE);
                profileImage.setImageDrawable(placeholder);
                progressBar.setVisibility(GONE);
                imageUrl = null;
                imageFile = null;
                attachment = null;
                break;
            case PROGRESS:
                closeButton.setVisibility(VISIBLE);
                editButton.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                // A progress of 0 shows an indeterminate bar; any other value is shown as
                // determinate progress.
                progressBar.setIndeterminate(uploadState.getProgress() == 0);
                progressBar.setProgress(uploadState.getProgress());
                break;
            case UPLOADED:
                closeButton.setVisibility(VISIBLE);
                progressBar.setVisibility(GONE);
                editButton.setVisibility(VISIBLE);

                // No local file means the image came from a URL, so it is downloaded to cache to
                // get a file for cropping and for the attachment; the raw URL is kept in imageUrl
                // for the stale check.
                if (imageFile == null) {
                    imageUrl = uploadState.getUrl();
                    FileUtils.downloadToCache(
                            ImageLoader.getInstance().buildUrlForView(profileImage, uploadState.getUrl(), false),
                            new FileUtils.DownloadCallback() {
                                @Override
                                public void onSuccess(File file) {
                                    // A widget cleared or given another image meanwhile keeps
                                    // its state.
                                    if (imageUrl == null || !imageUrl.equals(uploadState.getUrl())) {
                                        return;
                                    }
                                    imageFile = file;
                                    attachment = createAttachment(imageFile, uploadState.getUrl());
                                    ImageLoader.getInstance()
                                            .loadFileWithoutAnimation(profileImage, imageFile);
                                }

                                @Override
                                public void onError(Throwable error) {
                                    // A failed download clears the widget entirely, removing the
                                    // remote image as well.
                                    updateState(UploadState.empty());
                                }
                            }, getContext());
                } else {
                    // Here imageUrl holds the URL built for the view's size, while the attachment
                    // keeps the raw upload URL.
                    imageUrl = ImageLoader.getInstance().buildUrlForView(profileImage, uploadState.getUrl(), false);
                    if (imageUrl != null) {
                        attachment = createAttachment(imageFile, uploadState.getUrl());
                        ImageLoader.getInstance().loadWithoutAnimation(profileImage, imageUrl);
                    }
                }
                break;
        }
    }

    private Attachment createAttachment(File file, String url) {
        // The name is the file's own name and the MIME type comes from its extension, so
        // "photo.jpg" gives the name "photo.jpg" and MimeType.fromString of its extension.
        if (file == null) {
            return null;
        }
        MimeType mimeType =
                MimeType.fromString(FileUtils.getSimpleExtension(file.getAbsolutePath()));
        return new Attachment(url, file.getName(), mimeType);
    }

}

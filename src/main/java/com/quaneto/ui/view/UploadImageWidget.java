/*
 * Provides a themed cover-photo slot that uploads a picked image and lets the user crop it at
 * 16:9. A picked file reaches onFileReady and is uploaded through the CropUploadRequest from
 * setUploadImage. The edit button opens the cropper through the host's IntentResultCallback, and
 * the crop result comes back through onCropped. onCropped uploads the same local file again, this
 * time with the crop rectangle's corners. updateState moves the views through EMPTY, PROGRESS and
 * UPLOADED and shares imageFile, imageUrl and attachment with the async callbacks, which drop
 * results once EMPTY has nulled imageFile. Both setters must be called before an image is picked
 * or edited.
 */
package com.quaneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.helpers.MediaPickerFactory.MediaPicker;
import com.quaneto.upload.UploadState;
import com.quaneto.callbacks.IntentResultCallback;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.upload2.CropResult;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class UploadImageWidget extends RelativeLayout implements MediaPicker.MediaPickerCallback {
    /**
     * Local image that the cropper opens and that crops are uploaded from; null blocks editing.
     */
    private File imageFile;
    private ImageView editIcon;
    private TextView editButton;
    private TextView imageText;
    private Attachment attachment;
    /**
     * Last crop applied, reused as the cropper's starting window and rotation; it is nulled when a
     * new file uploads.
     */
    private CropImage.ActivityResult cropResult;
    private String imageUrl = null;
    private Drawable placeholder;
    private String label;
    private ProgressBar progressBar;
    private ImageView closeButton;
    /**
     * Starts the cropper for a result; setStartActivityForResultProvider must set it before the
     * edit button is used.
     */
    private IntentResultCallback startActivityProvider;
    private CropUploadRequest uploader;
    private CropResult uploadResult;
    private ThemeValues theme;

    public UploadImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        PositionInApplication application = (PositionInApplication) context.getApplicationContext();
        ThemeProvider themeProvider = application.getThemeProvider();
        theme = themeProvider.getTheme();
        setBackgroundColor(Color.parseColor(theme.getMobileScreenBg()));
        // Only index 1 of the styled attributes is read, as the label.
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyleables.UploadImageWidget);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            placeholder = context.getResources().getDrawable(theme.getAddCoverPhotoIcon(), null);
        } else {
            placeholder = context.getResources().getDrawable(theme.getAddCoverPhotoIcon());
        }
        label = array.getString(1);
        array.recycle();
        // The children are inflated here, so onFinishInflate can find them by id.
        inflate(context, R.layout.upload_image_widget, this);
    }

    public Attachment getAttachment() {
        return attachment;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The container background must be a GradientDrawable for applyBorderStyle's cast to
        // succeed.
        applyBorderStyle(findViewById(R.id.img_container), Color.parseColor(theme.getCardBg()), Color.parseColor(theme.getBorders()));
        editIcon = (ImageView) findViewById(R.id.iv_edit_new);
        imageText = (TextView) findViewById(R.id.img_text);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        closeButton = (ImageView) findViewById(R.id.imageClose);
        editButton = (TextView) findViewById(R.id.tvEdit);
        closeButton.setClickable(true);
        // The widget starts EMPTY, which hides the close and edit buttons until an image exists.
        updateState(UploadState.empty());
        closeButton.setOnClickListener(view -> updateState(UploadState.empty()));

        editButton.setOnClickListener(view -> launchCropper());
        imageText.setText(label);
    }

    /**
     * imageFile is not cleared here, so a file kept from earlier takes the local branch, and
     * otherwise the image is downloaded by URL.
     */
    public void setAttachment(Attachment attachment) {
        updateState(UploadState.uploaded(attachment.getUrl(), false));
    }

    public void setStartActivityForResultProvider(IntentResultCallback providerResult) {
        startActivityProvider = providerResult;
    }

    public void setUploadImage(CropUploadRequest uploadImage) {
        uploader = uploadImage;
    }

    /**
     * Without a local file this does nothing, so after setAttachment the edit button does nothing
     * until the download finishes.
     */
    public void launchCropper() {
        if (imageFile == null) {
            return;
        }
        // The authority must match a FileProvider declared in the manifest, or getUriForFile
        // throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(getContext(), "com.sarcs.members.FileProvider", imageFile);
        Intent intent;
        Context context = getContext();
        // After an earlier crop, the cropper reopens at that rectangle and rotation; otherwise it
        // starts from its default window.
        if (cropResult != null) {
            CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
            builder.setCropShape(CropImageView.CropShape.RECTANGLE);
            builder.setAspectRatio(16, 9);
            builder.setInitialCropWindowRectangle(cropResult.getCropRect());
            builder.setInitialRotation(cropResult.getRotation());
            builder.setActivityTitle(context.getString(R.string.edit_image));
            builder.setAutoZoomEnabled(false);
            intent = builder.getIntent(context);
        } else {
            CropImage.ActivityBuilder builder = CropImage.activity(imageUri);
            builder.setCropShape(CropImageView.CropShape.RECTANGLE);
            builder.setAspectRatio(16, 9);
            builder.setAutoZoomEnabled(false);
            builder.setActivityTitle(context.getString(R.string.edit_image));
            intent = builder.getIntent(context);
        }
        // The result comes back to the host under request code 206.
        startActivityProvider.startForResult(intent, 206);
    }

    @Override
    public void onFileReady(File file) {
        if (file == null) {
            return;
        }
        imageFile = file;
        updateState(UploadState.inProgress());
        final Activity hostActivity = (Activity) getContext();
        // The request is reset and given the new file with no crop settings, so the whole image is
        // uploaded.
        uploader.reset();
        uploader.setFile(file)
                .execute(new ResultConsumer<CropResult>() {
                    @Override
                    public void onNext(CropResult uploaded) {
                        // Dropped when close or an error cleared imageFile while the upload ran.
                        if (imageFile == null) {
                            return;
                        }
                        attachment = createAttachment(imageFile, uploaded.getUrl());
                        updateState(UploadState.uploaded(uploaded.getUrl(), false));
                        uploadResult = uploaded;
                        // A new image must not reopen the cropper at the old image's rectangle.
                        cropResult = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        updateState(UploadState.empty());
                        if (hostActivity != null && !hostActivity.isFinishing()) {
                            ErrorDispatcher.getInstance(hostActivity).showError(R.string.image_upload_error_msg);
                        }
                    }
                });
    }

    @Override
    public void onImageError(String errorMessage) {

    }

    @Override
    public void onCropped(CropImage.ActivityResult result) {
        // A null result or a cleared file is ignored; the crop is stored before the upload, so it
        // survives even if the upload fails.
        if (result != null && imageFile != null) {
            cropResult = result;
            updateState(UploadState.inProgress());
            final Activity hostActivity = (Activity) getContext();
            uploader.reset();
            // The original file is uploaded again with the crop corners as strings; for example, a
            // rect of (0, 120, 1600, 1020) sends "0", "120", "1600" and "1020", a 1600 by 900 area
            // at 16:9.
            uploader.setFile(imageFile)
                    .setCropTopLeftX(String.valueOf(result.getCropRect().left))
                    .setCropTopLeftY(String.valueOf(result.getCropRect().top))
                    .setCropBottomRightX(String.valueOf(result.getCropRect().right))
                    .setCropBottomRightY(String.valueOf(result.getCropRect().bottom))
                    .execute(new ResultConsumer<CropResult>() {
                        @Override
                        public void onNext(CropResult uploaded) {
                            // Skips the result if close was pressed during the upload.
                            if (imageFile == null) {
                                return;
                            }
                            updateState(UploadState.uploaded(uploaded.getUrl(), false));
                            uploadResult = uploaded;
                            attachment = createAttachment(imageFile, uploaded.getUrl());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            updateState(UploadState.empty());
                            // The message is shown only if the host activity is not finishing.
                            if (hostActivity != null && !hostActivity.isFinishing()) {
                                ErrorDispatcher.getInstance(hostActivity).showError(R.string.image_upload_error_msg);
                            }
                        }
                    });
        }
    }

    /**
     * The edit button is made visible first, and EMPTY and PROGRESS then hide it, so it stays
     * visible only when UPLOADED.
     */
    private void updateState(UploadState state) {
        editButton.setVisibility(VISIBLE);
        switch (state.getState()) {
            case EMPTY:
                closeButton.setVisibility(GONE);
                editButton.setVisibility(GONE);
                imageText.setVisibility(VISIBLE);
                // Before API 17, the bounds are set by hand because setCompoundDrawables uses the
                // drawable's current bounds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    imageText.setCompoundDrawablesWithIntrinsicBounds(null, placeholder, null, null);
                } else {
                    placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
                    imageText.setCompoundDrawables(null, placeholder, null, null);
                }
                progressBar.setVisibility(GONE);
                editIcon.setImageResource(0);
                imageUrl = null;
                imageFile = null;
                attachment = null;
                break;
            case PROGRESS:
                closeButton.setVisibility(VISIBLE);
                editButton.setVisibility(GONE);
                progressBar.setVisibility(VISIBLE);
                // A progress of 0 shows an indeterminate spinner, and any other value sets the bar
                // to that value.
                progressBar.setIndeterminate(state.getProgress() == 0);
                progressBar.setProgress(state.getProgress());
                break;
            case UPLOADED:
                closeButton.setVisibility(VISIBLE);
                imageText.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                editButton.setVisibility(VISIBLE);
                //if File is null, download the image and create imageFile of it
                if (imageFile == null) {
                    // The raw URL is stored so the download callback can check that the request
                    // still applies.
                    imageUrl = state.getUrl();
                    FileUtils.downloadToCache(ImageLoader.getInstance().buildUrlForView(editIcon, state.getUrl(), false),
                            new FileUtils.DownloadCallback() {
                                @Override
                                public void onSuccess(File file) {
                                    // If the widget was cleared or given another image meanwhile,
                                    // the downloaded file is ignored.
                                    if (imageUrl == null || !imageUrl.equals(state.getUrl())) {
                                        return;
                                    }
                                    imageFile = file;
                                    attachment = createAttachment(imageFile, state.getUrl());
                                    ImageLoader.getInstance().loadFile(editIcon, imageFile);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    //if the download fails, set back the placeholder
                                    updateState(UploadState.empty());
                                }
                            }, getContext());
                } else {
                    // imageUrl becomes the view-sized URL; a null result skips loading and leaves
                    // the attachment unchanged.
                    imageUrl = ImageLoader.getInstance().buildUrlForView(editIcon, state.getUrl(), false);
                    if (imageUrl != null) {
                        attachment = createAttachment(imageFile, state.getUrl());
                        ImageLoader.getInstance().loadPlain(editIcon, imageUrl);
                    }
                }
                break;
        }
    }

    /**
     * Derives the MIME type from the local file's extension and the name from the file; for
     * example, /cache/cover.jpg gives "jpg" and "cover.jpg", paired with the server URL.
     */
    private Attachment createAttachment(File file, String url) {
        String extension = FileUtils.getSimpleExtension(file.getAbsolutePath());
        MimeType mimeType = MimeType.fromString(extension);
        return new Attachment(url, file.getName(), mimeType);
    }

    /**
     * Fills the view's GradientDrawable background with color and adds a 1-pixel border; any other
     * background type throws ClassCastException.
     */
    public void applyBorderStyle(View view, int color, int borderColor) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(color);
        drawable.setStroke(1, borderColor);
    }
}

/*
 * Provides a themed signature slot that opens a signature pad, uploads the signed image and then
 * shows it. Tapping the edit icon starts the pad activity; its file path returns through
 * onFileReady, which runs the CropUploadRequest given by setUploadImage. Everything visible is
 * driven by updateState through EMPTY, PROGRESS and UPLOADED. imageFile, imageUrl and attachment
 * are shared across those states and their callbacks: EMPTY nulls all three, and the async
 * callbacks check them to drop results for an image the user has already cleared. setAttachment
 * shows an earlier upload by URL and downloads it into a local file.
 */
package com.quaneto.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaneto.AppStyleables;
import com.quaneto.PositionInApplication;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.helpers.MediaPickerFactory.MediaPicker;
import com.quaneto.upload.UploadState;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.values.ThemeValues;
import com.quaneto.ui.fragment.signature.SignatureListener;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.upload2.CropResult;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.utils.FileUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;

public class SignaturePadImageWidget extends RelativeLayout implements MediaPicker.MediaPickerCallback {
    /**
     * Local copy of the shown image; null means none yet, or the widget was cleared while work was
     * pending.
     */
    private File imageFile;
    private ImageView editIcon;
    private TextView imageText;
    private Attachment attachment;
    /**
     * Under a download, the raw server URL; after a local upload, the view-sized URL built by
     * ImageLoader.
     */
    private String imageUrl = null;
    private Drawable placeholder;
    private String label;
    private ProgressBar progressBar;
    private ImageView closeButton;
    /**
     * Must be set through setUploadImage before any signature arrives, since onFileReady uses it
     * without a null check.
     */
    private CropUploadRequest uploader;
    private CropResult uploadResult;
    private ThemeValues theme;

    /**
     * The application context must be a PositionInApplication, and the theme colour strings must
     * parse with Color.parseColor, or it throws IllegalArgumentException.
     */
    public SignaturePadImageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        PositionInApplication application = (PositionInApplication) context.getApplicationContext();
        ThemeProvider themeProvider = application.getThemeProvider();
        theme = themeProvider.getTheme();
        setBackgroundColor(Color.parseColor(theme.getMobileScreenBg()));
        // Only index 1 of the styled attributes is read, as the label text.
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyleables.UploadImageWidget);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            placeholder = context.getResources().getDrawable(theme.getSignatureIcon(), null);
        } else {
            placeholder = context.getResources().getDrawable(theme.getSignatureIcon());
        }
        label = array.getString(1);
        // The typed array is recycled before inflating, so it is not held any longer than needed.
        array.recycle();
        // Inflating the children here means they already exist when onFinishInflate looks them up.
        inflate(context, R.layout.widget_signature_pad, this);
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The container's background must be a GradientDrawable, because applyBorderStyle casts
        // it.
        applyBorderStyle(findViewById(R.id.img_container), Color.parseColor(theme.getCardBg()), Color.parseColor(theme.getBorders()));
        editIcon = (ImageView) findViewById(R.id.iv_edit_new);
        imageText = (TextView) findViewById(R.id.img_text);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        closeButton = (ImageView) findViewById(R.id.imageClose);
        closeButton.setClickable(true);
        // The widget starts EMPTY before any listener is attached, so the close button is hidden
        // and the placeholder is shown.
        updateState(UploadState.empty());
        // Close drops the file, URL and attachment, which also makes any upload still in flight
        // ignore its result.
        closeButton.setOnClickListener(view -> updateState(UploadState.empty()));
        imageText.setText(label);
        editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The widget must be inflated with an Activity context, or this cast throws.
                Activity activity = (Activity) getContext();
                activity.startActivity(IntentFactory.signaturePadIntent(getContext(),
                        new SignatureListener() {
                            @Override
                            public void onSigned(String signature) {
                                // The pad returns a file path, which goes through the same upload
                                // path as a picked file.
                                onFileReady(new File(signature));
                            }

                            @Override
                            public void onCancel() {

                            }
                        }));
            }
        });
    }

    /**
     * Clearing imageFile forces the UPLOADED branch to download the image by URL; the attachment
     * is rebuilt from that download and the argument is not stored.
     */
    public void setAttachment(Attachment attachment) {
        imageFile = null;
        updateState(UploadState.uploaded(attachment.getUrl(), false));
    }

    public void setUploadImage(CropUploadRequest uploadImage) {
        uploader = uploadImage;
    }

    /**
     * A null file is ignored and leaves the current state as it is.
     */
    @Override
    public void onFileReady(File file) {
        if (file == null) {
            return;
        }
        imageFile = file;
        updateState(UploadState.inProgress());
        final Activity hostActivity = (Activity) getContext();
        // The request is reset, then given the new file before it runs.
        uploader.reset();
        uploader.setFile(file)
                .execute(new ResultConsumer<CropResult>() {
                    @Override
                    public void onNext(CropResult uploaded) {
                        // If close or an error ran during the upload, EMPTY has nulled imageFile,
                        // so the result is dropped.
                        if (imageFile == null) {
                            return;
                        }
                        attachment = createAttachment(imageFile, uploaded.getUrl());
                        // With imageFile set, UPLOADED takes its local branch and rebuilds the
                        // attachment from the same file and URL.
                        updateState(UploadState.uploaded(uploaded.getUrl(), false));
                        uploadResult = uploaded;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        updateState(UploadState.empty());
                        // The error is shown only while the host activity is still running; the
                        // widget is reset either way.
                        if (hostActivity != null && !hostActivity.isFinishing()) {
                            ErrorDispatcher.getInstance(hostActivity).showError(R.string.image_upload_error_msg);
                        }
                    }
                });
    }

    @Override
    public void onImageError(String errorMessage) {

    }

    /**
     * Public, so callers can change the state directly; each case sets its own views, and PROGRESS
     * leaves the text and placeholder as they were.
     */
    public void updateState(UploadState state) {
        switch (state.getState()) {
            case EMPTY:
                closeButton.setVisibility(GONE);
                imageText.setVisibility(VISIBLE);
                // The older path sets the bounds by hand, because setCompoundDrawables draws with
                // whatever bounds the drawable already has.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    imageText.setCompoundDrawablesWithIntrinsicBounds(null, placeholder, null, null);
                } else {
                    placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
                    imageText.setCompoundDrawables(null, placeholder, null, null);
                }
                progressBar.setVisibility(GONE);
                // Resource 0 removes the previous image from the icon view.
                editIcon.setImageResource(0);
                imageUrl = null;
                imageFile = null;
                attachment = null;
                break;
            case PROGRESS:
                closeButton.setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                // A progress of 0 gives an indeterminate spinner, and for example 40 gives a
                // determinate bar at 40.
                progressBar.setIndeterminate(state.getProgress() == 0);
                progressBar.setProgress(state.getProgress());
                break;
            case UPLOADED:
                closeButton.setVisibility(VISIBLE);
                imageText.setVisibility(GONE);
                progressBar.setVisibility(GONE);
                //if File is null, download the image and create imageFile of it
                if (imageFile == null) {
                    // The raw URL is stored before the download starts, so onSuccess can check
                    // that the widget still wants this same image.
                    imageUrl = state.getUrl();
                    FileUtils.downloadToCache(ImageLoader.getInstance().buildUrlForView(editIcon, state.getUrl(), false),
                            new FileUtils.DownloadCallback() {
                                @Override
                                public void onSuccess(File file) {
                                    // A widget cleared or given another image meanwhile keeps
                                    // its state.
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
                    // Here imageUrl becomes the view-sized URL; when that is null, nothing loads
                    // and the attachment is left as it was.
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
     * Builds the MIME type from the path's extension and the name from the file; for example,
     * /cache/sig_1.png gives "png" and "sig_1.png", with the server URL.
     */
    private Attachment createAttachment(File file, String url) {
        String extension = FileUtils.getSimpleExtension(file.getAbsolutePath());
        MimeType mimeType = MimeType.fromString(extension);
        return new Attachment(url, file.getName(), mimeType);
    }

    /**
     * Recolours the view's GradientDrawable background and draws a 1-pixel border; any other
     * background type throws ClassCastException.
     */
    public void applyBorderStyle(View view, int color, int borderColor) {
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(color);
        drawable.setStroke(1, borderColor);
    }

    @Override
    public void onCropped(CropImage.ActivityResult result) {
    }
}

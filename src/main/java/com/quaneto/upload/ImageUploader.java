/*
 * Uploads an image file, a cropped image or a video from a content URI and reports through
 * UploadCallbacks. One FileUploadRequest and one StreamRequest are reused for every upload, and
 * each upload method calls cancelUploads first, so a new upload replaces the running one. Results
 * and error dialogs come only while the activity exists and is not finishing. A dialog's retry
 * runs the same upload again, and its cancel resets the state to empty.
 */
package com.quaneto.upload;

import android.app.Activity;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.quaneto.attachment.FileUploadRequest;
import com.quaneto.attachment.StreamItem;
import com.quaneto.attachment.StreamRequest;
import com.quaneto.attachment.StreamSubscriber;
import com.quaneto.upload2.UploadResult;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.helpers.Logger;
import com.quaneto.utils.FileUtils;
import com.sarcs.members.R;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ImageUploader {

    /**
     * Subscription of the running image upload, or null when there is none.
     */
    private io.reactivex.disposables.Disposable disposable;
    private FileUploadRequest request;
    private StreamRequest videoUploader;
    /**
     * The video subscriber and its source stream are set together in uploadVideo and released
     * together in cancelUploads.
     */
    private StreamSubscriber progressObserver;
    private InputStream videoStream;
    private UploadCallbacks callbacks;
    private final Activity activity;

    public ImageUploader(Activity activity, UploadCallbacks callbacks, FileUploadRequest request, StreamRequest videoUploader) {
        this.activity = activity;
        this.callbacks = callbacks;
        this.request = request;
        this.videoUploader = videoUploader;
    }

    /**
     * Fields are set to null after they are released, so a second call does nothing.
     */
    public void cancelUploads() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (progressObserver != null) {
            progressObserver.cancel();
            progressObserver = null;
            FileUtils.closeQuietly(videoStream);
            videoStream = null;
        }
    }

    /**
     * On success it calls onImageReady, then reports an UPLOADED state carrying the server URL.
     */
    public void uploadFile(File bitmapFile) {
        // Runs before setFile because the same request object is reused for every upload. A crop
        // box left by an earlier cropped upload is cleared, so this file goes up whole.
        cancelUploads();
        request.setFile(bitmapFile).setName(null).setType(null).setUrl(null).setThumbnail(null);
        // The response is optional; an empty one reports nothing and shows no dialog.
        disposable = request.execute((response) -> {
            if (response.isPresent() && activity != null && !activity.isFinishing()) {
                callbacks.onImageReady(bitmapFile, response.get());
                callbacks.onStateChanged(UploadState.uploaded(response.get().url, true));
            }
        }, error -> {
            if (activity != null && !activity.isFinishing()) {
                showImageError(() -> uploadFile(bitmapFile));
            }
        });
    }

    /**
     * Uploads the file found at the original URI's path, not a cropped copy; the crop box travels
     * in the four request fields below.
     */
    public void uploadCropped(com.theartofdev.edmodo.cropper.CropImage.ActivityResult cropped) {
        cancelUploads();
        File tempFile = new File(cropped.getOriginalUri().getPath());
        // For a crop rectangle (10, 20, 110, 220) the request carries name "10", type "20", url
        // "110" and thumbnail "220".
        request.setFile(tempFile);
        // crop rectangle bounds: left, top, right, bottom
        request.setName(String.valueOf(cropped.getCropRect().left));
        request.setType(String.valueOf(cropped.getCropRect().top));
        request.setUrl(String.valueOf(cropped.getCropRect().right));
        request.setThumbnail(String.valueOf(cropped.getCropRect().bottom));
        disposable = request.execute((uploadResponse) -> {
            if (uploadResponse.isPresent() && activity != null && !activity.isFinishing()) {
                callbacks.onImageReady(tempFile, uploadResponse.get());
                callbacks.onStateChanged(UploadState.uploaded(uploadResponse.get().url, true));
            }
        }, error -> {
            if (activity != null && !activity.isFinishing()) {
                showImageError(() -> uploadCropped(cropped));
            }
        });
    }

    private InputStream openStream(Uri uri) {
        InputStream stream;
        try {
            // A URI the resolver cannot open is printed and gives null, and uploadVideo then
            // returns without starting anything.
            stream = activity.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            stream = null;
        }
        return stream;
    }

    /**
     * Retry reruns the failed upload, with its crop box if it had one; the cancel action and the
     * single-argument listener both reset state to empty.
     */
    private void showImageError(Runnable retry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.ic_photo_gray_24dp);
        builder.setTitle(R.string.upload_failed);
        builder.setMessage(R.string.image_upload_error_msg);
        builder.setPositiveButton(R.string.retry, (dialog, which) -> retry.run());
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> callbacks.onStateChanged(UploadState.empty()));
        builder.setOnCancelListener(dialog -> callbacks.onStateChanged(UploadState.empty()));
        builder.show();
    }


    /**
     * Streams the video together with its size, reports progress through onStateChanged and
     * reports the finished upload through onVideoReady.
     */
    public void uploadVideo(final Uri videoUri) {
        cancelUploads();
        final InputStream stream = openStream(videoUri);
        // The earlier upload was already cancelled above, so an unreadable URI leaves nothing
        // running and reports nothing.
        if (stream == null)
            return;
        videoStream = stream;
        try {
            videoUploader.setSize((int) FileUtils.getFileSize(activity, videoUri));
            videoUploader.setStream(stream);
            if (progressObserver != null) {
                progressObserver.cancel();
            }
            progressObserver = new StreamSubscriber() {
                @Override
                protected void onItem(StreamItem item) {
                    // Every item posts a PROGRESS state. An item at 100 that carries a thumbnail
                    // also reports the video as ready, with the thumbnail as both the preview URL
                    // and the URL of the UPLOADED state.
                    callbacks.onStateChanged(UploadState.ofProgress(item.getProgress()));
                    if (item.getProgress() == 100 && item.getThumbnail() != null) {
                        callbacks.onVideoReady(videoUri, item.getThumbnail(), item.getUrl());
                        callbacks.onStateChanged(UploadState.uploaded(item.getThumbnail(), true));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    Logger.logError(t.getMessage());
                    t.printStackTrace();
                    if (activity != null && !activity.isFinishing()) {
                        showVideoError(videoUri);
                    }
                }

                @Override
                public void onComplete() {

                }
            };
            // The stream is closed when the upload completes or fails. cancelUploads closes it
            // when the upload is cancelled.
            videoUploader.getObservable()
                    .doOnComplete(() -> FileUtils.closeQuietly(stream))
                    .doOnError(throwable -> {
                        FileUtils.closeQuietly(stream);
                    })
                    .subscribe(progressObserver);
        } catch (Throwable ex) {
            // Anything thrown while setting up or subscribing is shown through ErrorDispatcher
            // instead of a retry dialog.
            ErrorDispatcher.getInstance(activity).showError(ex.getMessage());
        }
    }

    private void showVideoError(Uri videoUri) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.ic_photo_gray_24dp);
        builder.setTitle(R.string.upload_failed);
        builder.setMessage(R.string.video_upload_error_msg);
        // Retry goes back through uploadVideo, which opens a new stream from the URI.
        builder.setPositiveButton(R.string.retry, (dialog, which) -> uploadVideo(videoUri));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> callbacks.onStateChanged(UploadState.empty()));
        builder.setOnCancelListener(dialog -> callbacks.onStateChanged(UploadState.empty()));
        builder.show();
    }

    /**
     * onImageReady receives the local file and the server's result; onVideoReady receives the
     * source URI, the preview URL and the video URL.
     */
    public interface UploadCallbacks {
        void onVideoReady(Uri videoUri, String previewUrl, String videoUrl);

        void onStateChanged(UploadState stateInProgress);

        void onImageReady(File tempFile, UploadResult result);
    }
}

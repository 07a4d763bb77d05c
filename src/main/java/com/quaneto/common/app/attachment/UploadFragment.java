/*
 * Uploads a picked video and reports the result to its host activity. The fragment is created
 * through newInstance with the video's Uri, injects its stream request in onAttach, and starts the
 * upload as soon as its view exists. The subscriber created there updates the progress bar per
 * item, closes the input stream once the upload ends or fails, and is cancelled when the view is
 * destroyed.
 */
package com.quaneto.common.app.attachment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.quaneto.app.BaseApplication;
import com.quaneto.attachment.Attachment;
import com.quaneto.attachment.MimeType;
import com.quaneto.attachment.StreamItem;
import com.quaneto.attachment.StreamRequest;
import com.quaneto.attachment.StreamSubscriber;
import com.quaneto.core.di.component.attachment.AttachmentComponent;
import com.quaneto.i.d.upload.UploadListener;
import com.quaneto.utils.FileUtils;
import com.sarcs.members.R;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Streams the picked video to the server and shows the upload progress. When the server reports
 * 100 percent together with a thumbnail, the host gets the uploaded video as an Attachment through
 * onProgress; a failed or unreadable upload ends with onFinished. The host must be an
 * UploadListener.
 */
public class UploadFragment extends Fragment {

    private static final String EXTRA_URI = "com.sarcs.members.EXTRA_URI";

    StreamRequest streamRequest;

    private UploadListener listener;
    private StreamSubscriber progressObserver;
    private ProgressBar progressBar;

    /**
     * This is the only place the Uri is set; onViewCreated reads it from the arguments and would
     * fail without them.
     */
    public static UploadFragment newInstance(Uri uri) {
        UploadFragment fragment = new UploadFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(EXTRA_URI, uri);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not an UploadListener fails here with a ClassCastException.
        listener = (UploadListener) context;
        // The stream request must be injected before onViewCreated starts the upload with it.
        AttachmentComponent.builder()
                .appComponent(((BaseApplication) context.getApplicationContext()).getAppComponent())
                .build()
                .injectAttachment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        uploadVideo((Uri) getArguments().getParcelable(EXTRA_URI));
    }

    /**
     * Opening the stream fails with FileNotFoundException when the Uri cannot be read; the host
     * then gets onFinished and no request is executed.
     */
    private void uploadVideo(Uri videoUri) {
        final InputStream stream;
        try {
            stream = getContext().getContentResolver().openInputStream(videoUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            listener.onFinished();
            return;
        }
        // Size and stream are both set on the request before execute is called with the
        // subscriber.
        streamRequest.setSize((int) FileUtils.getFileSize(getContext(), videoUri));
        streamRequest.setStream(stream);
        progressObserver = new StreamSubscriber() {
            @Override
            protected void onItem(StreamItem item) {
                // Every item moves the bar, for example an item at 40 percent shows 40; an item at
                // 100 without a thumbnail moves the bar but reports nothing.
                progressBar.setProgress(item.getProgress());
                // The video counts as uploaded only when 100 percent comes with a thumbnail.
                if (item.getProgress() == 100 && item.getThumbnail() != null) {
                    FileUtils.closeQuietly(stream);
                    listener.onProgress(new Attachment(item.getUrl(), item.getThumbnail(),
                            videoUri.getLastPathSegment(), MimeType.STREAMVIBE_VOD));
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
                // The stream is closed on failure just as on success; listener may already be null
                // after onDetach, hence the check.
                FileUtils.closeQuietly(stream);
                if (listener != null) {
                    listener.onFinished();
                }
            }
        };
        streamRequest.execute(progressObserver);
    }

    @Override
    public void onDestroyView() {
        if (progressObserver != null) {
            // Cancels the subscriber created in uploadVideo; it is null when the upload never
            // started, for example after an unreadable Uri.
            progressObserver.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Cleared so that onError, which checks it, no longer calls a detached host.
        listener = null;
        super.onDetach();
    }
}

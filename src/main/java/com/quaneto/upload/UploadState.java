/*
 * Immutable snapshot of an upload for the UI. It holds a status, a progress that means something
 * only for PROGRESS and is -1 for EMPTY and UPLOADED, and a URL set only by the uploaded
 * factories.
 */
package com.quaneto.upload;

import com.quaneto.attachment.MimeType;
import com.quaneto.orm.feed.HasCover;
import com.quaneto.utils.StreamUtils;

public class UploadState {

    private final UploadStatus state;
    private final int progress;
    private final String url;
 
    private UploadState(UploadStatus state, int progress, String url, boolean b) {
        this.state = state;
        this.progress = progress;
        this.url = url;
    }

    public int getProgress() {
        return progress;
    }

    public UploadStatus getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Package-private; ImageUploader calls it for each progress item of a streamed video.
     */
    static UploadState ofProgress(int progress) {
        return new UploadState(UploadStatus.PROGRESS, progress, null, false);
    }

    public static UploadState empty() {
        return new UploadState(UploadStatus.EMPTY, -1, null, false);
    }

    /**
     * Gives the same status and progress as ofProgress(0).
     */
    public static UploadState inProgress() {
        return new UploadState(UploadStatus.PROGRESS, 0, null, false);
    }

    public static UploadState uploadedFrom(String url, HasCover cover) {
        boolean b = StreamUtils.isVod(cover) && !cover.getCover().getType().equals(MimeType.GIF);
        return new UploadState(UploadStatus.UPLOADED, -1, url, b);
    }

    public static UploadState uploaded(String url, boolean preview) {
        return new UploadState(UploadStatus.UPLOADED, -1, url, preview);
    }

    public enum UploadStatus{
        EMPTY,
        PROGRESS,
        UPLOADED
    }
}

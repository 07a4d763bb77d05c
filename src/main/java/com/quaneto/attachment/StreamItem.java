package com.quaneto.attachment;

/**
 * One step of a streamed upload: the progress in percent and the server's status text. url and
 * thumbnail are set only once the upload is complete.
 */
public class StreamItem {

    private final int progress;
    private final String status;
    private final String url;
    private final String thumbnail;

    public StreamItem(int progress, String status, String url, String thumbnail) {
        this.progress = progress;
        this.status = status;
        this.url = url;
        this.thumbnail = thumbnail;
    }

    public int getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}

package com.quaneto.upload2;

import java.io.Serializable;

/**
 * An uploaded file: the id the server gave it and the url it is served from.
 */
public class UploadResult implements Serializable {
    public String id;
    public String url;

    public UploadResult() {
    }

    public UploadResult(String id, String url) {
        this.id = id;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

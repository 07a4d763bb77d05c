package com.quaneto.upload2;

import java.io.Serializable;

/**
 * id has no getter, so only url is readable.
 */
public class UploadResult implements Serializable {
    private String id;
    private String url;

    public String getUrl() {
        return url;
    }
}

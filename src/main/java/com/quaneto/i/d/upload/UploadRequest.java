/*
 * Gson body for starting a stream upload, serialized as sourceUrl and streamId. Both are set
 * through setters and stay null if not set.
 */
package com.quaneto.i.d.upload;

import com.google.gson.annotations.SerializedName;

public class UploadRequest {

    @SerializedName("sourceUrl")
    private String sourceUrl;
    @SerializedName("streamId")
    private String streamId;

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}

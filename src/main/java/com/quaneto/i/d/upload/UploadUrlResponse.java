/*
 * Gson model of the reply that grants an upload. Chunks are posted to uploadUrl, and sourceUrl and
 * streamId are later sent back in an UploadRequest to start processing.
 */
package com.quaneto.i.d.upload;

import com.google.gson.annotations.SerializedName;

public class UploadUrlResponse {

    @SerializedName("sourceUrl")
    private String sourceUrl;
    @SerializedName("streamId")
    private String streamId;
    @SerializedName("uploadUrl")
    private String uploadUrl;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }
}

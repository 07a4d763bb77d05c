/*
 * Gson model whose JSON field stream is read into video metadata.
 */
package com.quaneto.i.d.upload;

import com.google.gson.annotations.SerializedName;

public class StreamResult {

    @SerializedName("stream")
    private VideoMetadata streamContent;

    public VideoMetadata getStreamContent() {
        return streamContent;
    }
}

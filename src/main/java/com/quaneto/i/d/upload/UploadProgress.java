/*
 * Gson model of a chunk upload reply with progress, message and status fields. VideoUploader
 * treats a progress of 100 as the end of the chunk uploads.
 */
package com.quaneto.i.d.upload;

import com.google.gson.annotations.SerializedName;

public class UploadProgress {

    @SerializedName("progress")
    private int progress;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private String status;

    public int getProgress() {
        return progress;
    }

    public String getStatus() {
        return status;
    }
}

/*
 * Gson wrapper for a file list reply; only the data array has an accessor.
 */
package com.quaneto.i.d.files;

import com.google.gson.annotations.SerializedName;

public final class FileListResponse {

    @SerializedName("count")
    private long count;

    @SerializedName("data")
    private FileDto[] data;

    public FileDto[] getData() {
        return data;
    }
}

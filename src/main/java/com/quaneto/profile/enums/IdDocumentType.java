/*
 * Gson reads and writes these constants as the JSON strings "0", "1" and "2".
 */
package com.quaneto.profile.enums;

import com.google.gson.annotations.SerializedName;

public enum IdDocumentType {
    @SerializedName("0") UNKNOWN,
    @SerializedName("1") NATIONAL_ID,
    @SerializedName("2") PASSPORT
}

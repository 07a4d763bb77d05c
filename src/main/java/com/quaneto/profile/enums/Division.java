/*
 * Gson reads and writes these constants as the JSON strings "0", "1" and "2".
 */
package com.quaneto.profile.enums;

import com.google.gson.annotations.SerializedName;

public enum Division {
    @SerializedName("0") UNKNOWN,
    @SerializedName("1") DIVISION_1,
    @SerializedName("2") DIVISION_2
}

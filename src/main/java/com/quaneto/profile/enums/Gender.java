/*
 * Gson reads and writes these constants as the JSON strings "0" through "3".
 */
package com.quaneto.profile.enums;

import com.google.gson.annotations.SerializedName;

public enum Gender {
    @SerializedName("0") UNSPECIFIED,
    @SerializedName("1") MALE,
    @SerializedName("2") FEMALE,
    @SerializedName("3") OTHER
}

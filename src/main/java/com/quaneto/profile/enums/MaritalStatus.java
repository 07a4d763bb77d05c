/*
 * Gson reads and writes these five constants as the JSON strings "0" through "4".
 */
package com.quaneto.profile.enums;

import com.google.gson.annotations.SerializedName;

public enum MaritalStatus {
    @SerializedName("0") UNKNOWN,
    @SerializedName("1") SINGLE,
    @SerializedName("2") MARRIED,
    @SerializedName("3") DIVORCED,
    @SerializedName("4") WIDOW
}

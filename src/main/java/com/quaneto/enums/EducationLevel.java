/*
 * Education levels decoded by Gson from codes "0" to "8". Here each code equals the constant's
 * ordinal, but only the annotation governs the JSON.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum EducationLevel {
    @SerializedName("0")
    UNSPECIFIED,
    @SerializedName("1")
    PRIMARY_SCHOOL,
    @SerializedName("2")
    SECONDARY_SCHOOL,
    @SerializedName("3")
    HIGH_SCHOOL,
    @SerializedName("4")
    DIPLOMA,
    @SerializedName("5")
    UNDERGRADUATE,
    @SerializedName("6")
    POST_GRADUATE_DIPLOMA,
    @SerializedName("7")
    MASTERS,
    @SerializedName("8")
    PHD
}

/*
 * UN_KNOW has no numeric code, so Gson matches it only by its name.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum TrainingLevel {
    @SerializedName("0")
    BASIC,
    @SerializedName("1")
    ADVANCED,
    @SerializedName("2")
    FIRST_AID, UN_KNOW
}

/*
 * Emergency conditions decoded by Gson from string codes "0" for UNKNOWN through "16" for OTHER.
 * Every code equals its constant's ordinal. A code outside that range deserializes to null rather
 * than UNKNOWN.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum EmergencyCondition {
    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    ROAD_TRAFFIC_ACCIDENT,
    @SerializedName("2")
    FAINTED,
    @SerializedName("3")
    COLLAPSED,
    @SerializedName("4")
    NON_RESPONSIVE,
    @SerializedName("5")
    BREATHING_DIFFICULTY,
    @SerializedName("6")
    SWEATING,
    @SerializedName("7")
    BLEEDING,
    @SerializedName("8")
    NOT_BREATHING,
    @SerializedName("9")
    NOT_TALKING,
    @SerializedName("10")
    UNCONSCIOUS,
    @SerializedName("11")
    SEIZURE,
    @SerializedName("12")
    CHOKING,
    @SerializedName("13")
    CHEST_PAIN,
    @SerializedName("14")
    BURN_INJURY,
    @SerializedName("15")
    DOCTOR,
    /**
     * The trailing comma after OTHER is legal Java.
     */
    @SerializedName("16")
    OTHER,
}

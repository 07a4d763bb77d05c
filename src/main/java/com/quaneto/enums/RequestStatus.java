/*
 * Request states decoded by Gson from codes "0" to "8", which follow declaration order, from
 * UNDEFINED at "0" to SCHEDULED at "8".
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum RequestStatus {
    @SerializedName("0")
    UNDEFINED,
    @SerializedName("1")
    NEW_CALL,
    @SerializedName("2")
    ON_THE_WAY,
    @SerializedName("3")
    ARRIVED,
    @SerializedName("4")
    CANCELED_BY_CALLER,
    @SerializedName("5")
    CANCELED_BY_STAFF,
    @SerializedName("6")
    CLOSED,
    @SerializedName("7")
    TRANSFERING,
    @SerializedName("8")
    SCHEDULED
}

/*
 * Delivery options decoded by Gson from codes "0" to "3"; TYPE_PICKUP_OR_DELIVER allows either
 * method.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum DeliveryType {
    @SerializedName("0")
    TYPE_UNKNOWN,
    @SerializedName("1")
    TYPE_PICKUP,
    @SerializedName("2")
    TYPE_DELIVER,
    @SerializedName("3")
    TYPE_PICKUP_OR_DELIVER
}

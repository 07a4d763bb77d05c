/*
 * Membership states decoded by Gson from codes "0", "1" and "2".
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum MembershipStatus {
    @SerializedName("0")
    ACTIVE,
    @SerializedName("1")
    IS_ABOUT_TO_EXPIRE,
    @SerializedName("2")
    EXPIRED
}

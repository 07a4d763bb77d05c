/*
 * Visibility codes "0" to "3". get maps a closed flag to CLOSED or PUBLIC and never yields PRIVATE
 * or UNKNOWN.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum Visibility {
    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    PUBLIC,
    @SerializedName("2")
    PRIVATE,
    @SerializedName("3")
    CLOSED;

    public static Visibility get(boolean isClosed) {
        return isClosed ? CLOSED : PUBLIC;
    }
}

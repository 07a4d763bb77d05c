/*
 * Blood groups, serialized by Gson as the strings "0" to "4" and looked up by position.
 */
package com.quaneto.k.z.donation;

import com.google.gson.annotations.SerializedName;

public enum  BloodGroup {
    @SerializedName("0")
    UNKNOWN,
    @SerializedName("1")
    A,
    @SerializedName("2")
    B,
    @SerializedName("3")
    AB,
    @SerializedName("4")
    O;

    /**
     * Out-of-range positions, such as -1 or 5, give UNKNOWN instead of throwing.
     */
    public static BloodGroup getGroup(int ordinal){
        BloodGroup group = UNKNOWN;
        if(ordinal>= 0 && ordinal < values().length){
            group = values()[ordinal];
        }
        return group;
    }
}

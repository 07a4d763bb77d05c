/*
 * Course modes decoded from codes "0" to "2", each with a type label. UN_KNOW has no annotation
 * and an empty label.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum CourseMode {
    @SerializedName("0")
    IN_APP("InApp"),
    @SerializedName("1")
    IN_CLASS("InClass"),
    @SerializedName("2")
    ONLINE("Online"), UN_KNOW("");
    public String type;

    CourseMode(String type) {
        this.type = type;
    }
}

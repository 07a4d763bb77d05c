/*
 * Lists organization kinds, which Gson maps from the numeric strings in each @SerializedName
 * rather than from the constant names.
 */
package com.quaneto.model2;

import com.google.gson.annotations.SerializedName;

public enum OrganizationType {

    @SerializedName("29")
    UNKNOWN,

    @SerializedName("30")
    FAMILY,

    @SerializedName("31")
    INDIVIDUAL,

    @SerializedName("32")
    SCHOOLS,

    @SerializedName("33")
    CORPORATE,

    @SerializedName("34")
    RESIDENTIAL_ESTATES,

    @SerializedName("36")
    ELIMU_RESCUE
}

/*
 * Shop categories decoded by Gson from sparse codes. "1", "10", "12" and anything above "13" have
 * no constant and deserialize to null. TYPE_ELECTONICS must be referenced with that exact
 * spelling.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum ShopCategory {
    @SerializedName("0")
    TYPE_UNKNOWN,
    @SerializedName("2")
    TYPE_CONSTRUCTION,
    @SerializedName("3")
    TYPE_CLOTHES,
    @SerializedName("4")
    TYPE_ELECTONICS,
    @SerializedName("5")
    TYPE_FIRE,
    @SerializedName("6")
    TYPE_FOOD,
    @SerializedName("7")
    TYPE_HARDWARE,
    @SerializedName("8")
    TYPE_HEALTHCARE,
    @SerializedName("9")
    TYPE_MEDICINE,
    @SerializedName("11")
    TYPE_RELIGION_CEREMONIAL,
    @SerializedName("13")
    TYPE_WATER
}

/*
 * Gson reads and writes these constants as the strings "1", "2" and "3".
 */
package com.quaneto.orm.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum Visibility implements Serializable{
    @SerializedName("1") PUBLIC,
    @SerializedName("2") PRIVATE,
    @SerializedName("3") CLOSED;
}

/*
 * Gson model that reads its item list from the JSON field data.
 */
package com.quaneto.utils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListResponse<T> {
    @SerializedName("data")
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}

package com.quaneto.utils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A server list: the items (an array or a list) and the total the server counts, which may be
 * larger than the items sent.
 */
public class ItemList<T> implements Serializable {

    @SerializedName("count")
    private int count;

    @SerializedName("data")
    private T data;

    public ItemList(T data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

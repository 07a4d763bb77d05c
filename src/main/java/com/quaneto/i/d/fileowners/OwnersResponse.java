/*
 * Gson-mapped users response holding a Member array under data and a count. Only data has a
 * getter.
 */
package com.quaneto.i.d.fileowners;

import com.google.gson.annotations.SerializedName;
import com.quaneto.orm.feed.Member;

import java.io.Serializable;

public class OwnersResponse implements Serializable {

    public Member[] getData() {
        return data;
    }

    @SerializedName("data")
    private Member[] data;

    @SerializedName("count")
    private int count;
}

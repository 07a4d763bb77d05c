/*
 * Read-only record of one taxonomy tag and how often it occurs, which IndustryMapper turns into a
 * Category.
 */
package com.quaneto.i.d.organization;

import com.google.gson.annotations.SerializedName;

/**
 * POJO for data from taxonomy service.
 */

public class TagCount {
    /**
     * The JSON key "value" fills this field.
     */
    @SerializedName("value")
    private String name;
    private int frequency;

    public int getFrequency() {
        return frequency;
    }

    public String getName() {
        return name;
    }
}

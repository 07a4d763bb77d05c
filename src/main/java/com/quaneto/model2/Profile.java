/*
 * Groups an organization's keywords, categories and ranges as serializable arrays. The getters
 * return the stored arrays themselves, so a caller who changes an element changes this profile
 * too.
 */
package com.quaneto.model2;

import java.io.Serializable;

public class Profile implements Serializable {

    private String[] keywords;

    private Category[] categories;

    private Range[] ranges;

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public Category[] getCategories() {
        return categories;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public Range[] getRanges() {
        return ranges;
    }

    public void setCategories(Category[] categories) {
        this.categories = categories;
    }

    public void setRanges(Range[] ranges) {
        this.ranges = ranges;
    }
}

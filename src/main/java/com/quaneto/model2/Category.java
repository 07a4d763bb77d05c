/*
 * Holds a category's label and tag array as a serializable value.
 */
package com.quaneto.model2;

import java.io.Serializable;

public class Category implements Serializable {
    private String label;
    private String[] tags;

    public void setLabel(String label) {
        this.label = label;
    }

    public String[] getTags() {
        return tags;
    }

    /**
     * Returns the label field, since the class has no separate name field.
     */
    public String getName() {
        return label;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}

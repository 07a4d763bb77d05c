/*
 * Describes a labelled range with an id and integer min and max bounds. The bounds are stored as
 * given, with no ordering check, and because every field is boxed, any of them may be null.
 */
package com.quaneto.model2;

import java.io.Serializable;

public class Range implements Serializable {
    private Integer min;
    private Integer max;
    private Long rangeId;
    private String label;

    public void setMin(Integer min) {
        this.min = min;
    }

    public void setMax(Integer max) {
        this.max = max;
    }

    public Integer getMin() {
        return min;
    }

    public Long getRangeId() {
        return rangeId;
    }

    public Integer getMax() {
        return max;
    }

    public void setRangeId(Long rangeId) {
        this.rangeId = rangeId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

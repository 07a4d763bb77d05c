/*
 * Serializable mutable container for two untyped values, each written and read independently
 * through its own setter and getter; both stay null until set.
 */
package com.quaneto.tabs;

import java.io.Serializable;

public class PairHolder implements Serializable {
    private Object first;
    private Object second;

    public void setFirst(Object first) {
        this.first = first;
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
        return second;
    }

    public void setSecond(Object second) {
        this.second = second;
    }
}

/*
 * Serializable holder for one string that is set in the constructor and only read afterwards.
 */
package com.quaneto.labels.model;

import java.io.Serializable;

public class TextHolder implements Serializable {


    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

}

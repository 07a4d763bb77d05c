package com.quaneto.orm.model;

import java.io.Serializable;

/**
 * Wraps one text body, which is null when none was supplied.
 */
public class TextContent implements Serializable {

    private String body;

    public String getBody() {
        return body;
    }

    /**
     * The project intro is this text body.
     */
    public String getIntro() {
        return body;
    }

    public String getIntroduction() {
        return body;
    }

    public String getDetails() {
        return body;
    }
}

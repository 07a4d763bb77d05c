/*
 * Holds a single text body, returned as stored by getBody.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class TextContent implements Serializable {

    private String body;

    public String getBody() {
        return body;
    }
}

/*
 * Wraps a single URL string, exposed read-only.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class Link implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}

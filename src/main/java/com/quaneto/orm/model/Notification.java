/*
 * Read-only pair of title and body strings.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class Notification implements Serializable {
    private String body;
    private String title;

    public String getBody() {
        return body;
    }

    public String getTitle() {
        return title;
    }
}

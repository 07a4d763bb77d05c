/*
 * Promotional block with a cover, title, body, contact email, phone and fax, plus a web view URL
 * and button text. Getters exist for the title, body and contact fields.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class PromoContent implements Serializable {
    private String cover;
    private String body;
    private String title;
    private String email;
    private String phone;
    private String fax;
    private String webViewUrl;
    private String webViewButton;

    public String getBody() {
        return body;
    }

    /**
     * Alias of getBody, returning the same body string.
     */
    public String getAbout() {
        return body;
    }

    public String getEmail() {
        return email;
    }

    public String getFax() {
        return fax;
    }

    public String getPhone() {
        return phone;
    }

    public String getTitle() {
        return title;
    }
}

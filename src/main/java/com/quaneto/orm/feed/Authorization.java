package com.quaneto.orm.feed;

import java.io.Serializable;

/**
 * Holds the authorization code of a transaction.
 */
public class Authorization implements Serializable {

    /** Auth Code String */
    private String authorizationCode;

    public Authorization() {
    }

    /**
     *
     * @return String AuthCode
     */
    public String getAuthorizationCode() {
        // Returns null until the field is populated; this class has no setter.
        return authorizationCode;
    }

}

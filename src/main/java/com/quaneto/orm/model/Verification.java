/*
 * Single verified flag, false unless set from data.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class Verification implements Serializable {
    private boolean isVerified;

    public boolean isVerified() {
        return isVerified;
    }

}

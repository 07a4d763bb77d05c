/*
 * Carries one verification flag, which is false on a fresh instance.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class Verification2 implements Serializable{
    private boolean isVerified;

    public boolean isVerified() {
        return isVerified;
    }
}

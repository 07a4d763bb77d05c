/*
 * Lists the authentication screens in order. Each step carries a fixed index equal to its
 * declaration position, 0 to 7.
 */
package com.quaneto.authentication;

public enum AuthenticationStep {

    FIRST_STEP(0),
    INTRO_STEP(1),
    CONNECT_WITH_STEP(2),
    REGISTER_STEP(3),
    LOGIN_STEP(4),
    VERIFICATION_STEP(5),
    FILL_PROFILE_FORM_STEP(6),
    LAST_STEP(7);

    private int index;

    AuthenticationStep(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

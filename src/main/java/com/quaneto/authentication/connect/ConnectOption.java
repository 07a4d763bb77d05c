/*
 * Serializable holder for the sign-up mode string that ChooseConnectFragment passes to the host's
 * onSuccess.
 */
package com.quaneto.authentication.connect;

import java.io.Serializable;

public class ConnectOption implements Serializable {

    private String option;

    public ConnectOption(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}

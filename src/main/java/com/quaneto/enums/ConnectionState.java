/*
 * Connection states, each paired with an android.graphics.Color int for display; OFFLINE and
 * UNAUTHORIZED share red.
 */
package com.quaneto.enums;

import android.graphics.Color;

public enum ConnectionState {
    ONLINE(Color.GREEN), OFFLINE(Color.RED), CONNECTING(Color.YELLOW), UNAUTHORIZED(Color.RED);

    public int color;

    ConnectionState(int color) {
        this.color = color;
    }

}

package com.quaneto.ticket;

import java.io.Serializable;

public class ZoneSummary implements Serializable {

    public String getName() {
        throw null;
    }

    public String toDisplayString() {
        throw null;
    }
}

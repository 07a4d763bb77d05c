package com.quaneto.ticket;

import com.quaneto.attachment.Attachment;

import java.io.Serializable;

public class ZoneSummary implements Serializable {

    public String getName() {
        throw null;
    }

    public String toDisplayString() {
        throw null;
    }

    public Attachment getImage() {
        throw null;
    }
}

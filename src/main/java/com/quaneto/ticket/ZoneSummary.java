package com.quaneto.ticket;

import com.quaneto.attachment.Attachment;

import java.io.Serializable;

/**
 * A game's stadium as the server sends it: its name and its picture.
 */
public class ZoneSummary implements Serializable {
    private String name;
    private Attachment image;

    public String getName() {
        return name;
    }

    public String toDisplayString() {
        return name;
    }

    public Attachment getImage() {
        return image;
    }
}

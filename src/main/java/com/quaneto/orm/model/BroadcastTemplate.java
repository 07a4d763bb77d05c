/*
 * Holds head, body and logo strings for an intro section and an outro section. It offers read
 * accessors for the three intro fields and the outro body.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class BroadcastTemplate implements Serializable {
    private String introBody;
    private String introHead;
    private String introLogo;

    private String outroBody;
    private String outroHead;
    private String outroLogo;

    public String getIntroBody() {
        return introBody;
    }

    public String getIntroHead() {
        return introHead;
    }

    public String getIntroLogo() {
        return introLogo;
    }

    public String getOutroBody() {
        return outroBody;
    }
}

/*
 * Pairs a URL with a script string; getScript and getJavascript both return that script.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

public class ScriptSource implements Serializable {
    private String url;
    private String script;

    public String getScript() {
        return script;
    }

    public String getJavascript() {
        return script;
    }

    public String getUrl() {
        return url;
    }
}

package com.quaneto.k.z.url;

/**
 * The id the server gives a submitted request; the status screen is opened with it.
 */
public class RequestUrl {
    private final String url;

    public RequestUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}

package com.quaneto.messages.model;

/**
 * One text value, such as the push registration token sent with a profile.
 */
public class MessageBody {

    private final String body;

    public MessageBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}

package com.quaneto.k.messages;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Body of PUT messages/count: the conversations whose messages the user has now seen.
 */
public class MessagesCountRequest {
    private final List<JsonObject> recipients;

    public MessagesCountRequest(List<JsonObject> recipients) {
        this.recipients = recipients;
    }
}

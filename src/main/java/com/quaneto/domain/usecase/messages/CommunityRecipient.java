package com.quaneto.domain.usecase.messages;

import java.io.Serializable;

/**
 * The community a message is sent to, sent as its id.
 */
public class CommunityRecipient implements Serializable {

    private final String id;

    public CommunityRecipient(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}

package com.quaneto.k.messages;

/**
 * A member a direct message is sent to, by user id.
 */
public class Participant {
    private final String id;

    public Participant(String id) {
        this.id = id;
    }
}

package com.quaneto.k.messages;

import java.util.List;

/**
 * Body of POST messages: the text and either the community it goes to or the participants of a
 * direct conversation.
 */
public class ConversationRequest {
    private final String text;
    private final Object community;
    private final List<Participant> participants;

    public ConversationRequest(String text, Object community, List<Participant> participants) {
        this.text = text;
        this.community = community;
        this.participants = participants;
    }
}

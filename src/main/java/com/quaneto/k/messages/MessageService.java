/*
 * Declares the server's message calls, each as a one-shot Single. Several answer with the raw
 * response string, not a parsed model, which leaves the parsing to the caller.
 */
package com.quaneto.k.messages;

import java.util.List;

import io.reactivex.Single;

/**
 * The messages endpoints of the server.
 */
public interface MessageService {

    Single<String> getMessageCount(int chunkNumber, int chunkSize);

    Single<UnreadCount> getUnreadCount();

    Single<String> deleteConversation(String queryString);

    Single<Message2> createConversation(ConversationRequest request);

    Single<String> getMessageStats(MessagesCountRequest request);

    Single<List<ConversationSummary>> getConversations();
}

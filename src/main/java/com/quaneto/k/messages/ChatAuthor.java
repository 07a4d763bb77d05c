package com.quaneto.k.messages;

/**
 * The sender of a chat message or the other member of a direct conversation.
 */
public class ChatAuthor extends ChatProfile {
}

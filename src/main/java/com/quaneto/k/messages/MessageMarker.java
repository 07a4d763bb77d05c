package com.quaneto.k.messages;

/**
 * Marks a local store of chat messages and conversations.
 */
public interface MessageMarker {
}

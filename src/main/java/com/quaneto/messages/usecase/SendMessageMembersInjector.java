/*
 * Writes the MessageService into SendMessage's package-private field, which the use case reads
 * when building its Single.
 */
package com.quaneto.messages.usecase;

import com.quaneto.k.messages.MessageService;

public final class SendMessageMembersInjector {

    public static void injectMessagesRepository(SendMessage instance, MessageService messagesRepository) {
        instance.messagesRepository = messagesRepository;
    }
}

/*
 * Writes the service that PollMessages reads into its package-private messagesRepository field.
 * The three methods differ only in name and each assigns that same field, so the latest call wins.
 */
package com.quaneto.messages.usecase;

import com.quaneto.k.messages.MessageService;

public final class PollMessagesMembersInjector {

    public static void injectMessagesRepository(PollMessages instance, MessageService messagesRepository) {
        instance.messagesRepository = messagesRepository;
    }

    public static void injectMessageService(PollMessages instance, MessageService messageService) {
        instance.messagesRepository = messageService;
    }

    public static void injectRepository(PollMessages instance, MessageService repository) {
        instance.messagesRepository = repository;
    }
}

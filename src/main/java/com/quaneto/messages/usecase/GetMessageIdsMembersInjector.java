/*
 * Writes the service that GetMessageIds reads into its package-private messagesRepository field.
 * The three methods differ only in name and each assigns that same field, so the latest call wins.
 */
package com.quaneto.messages.usecase;

import com.quaneto.k.messages.MessageService;

public final class GetMessageIdsMembersInjector {

    public static void injectMessagesRepository(GetMessageIds instance, MessageService messagesRepository) {
        instance.messagesRepository = messagesRepository;
    }

    public static void injectMessageService(GetMessageIds instance, MessageService messageService) {
        instance.messagesRepository = messageService;
    }

    public static void injectRepository(GetMessageIds instance, MessageService repository) {
        instance.messagesRepository = repository;
    }
}

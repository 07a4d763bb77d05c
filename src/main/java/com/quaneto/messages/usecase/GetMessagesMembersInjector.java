/*
 * Writes the service that GetMessages reads into its package-private messagesRepository field. The
 * three methods differ only in name and each assigns that same field, so the latest call wins.
 */
package com.quaneto.messages.usecase;

import com.quaneto.k.messages.MessageService;

public final class GetMessagesMembersInjector {

    public static void injectMessagesRepository(GetMessages instance, MessageService messagesRepository) {
        instance.messagesRepository = messagesRepository;
    }

    public static void injectMessageService(GetMessages instance, MessageService messageService) {
        instance.messagesRepository = messageService;
    }

    public static void injectRepository(GetMessages instance, MessageService repository) {
        instance.messagesRepository = repository;
    }
}

/*
 * Sets the service field of a ReportMessagesCount, which the use case reads when it builds its
 * Single.
 */
package com.quaneto.messages.usecase;

import com.quaneto.k.messages.MessageService;

public final class ReportMessagesCountMembersInjector {

    public static void injectMessagesRepository(ReportMessagesCount instance, MessageService messagesRepository) {
        instance.messagesRepository = messagesRepository;
    }
}

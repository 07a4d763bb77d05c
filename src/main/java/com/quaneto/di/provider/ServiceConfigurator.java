package com.quaneto.di.provider;

import com.quaneto.chat.list.ConversationRepository;
import com.quaneto.contacts.loader.LocalContactSource;

/**
 * Root module the application hands to its component: it carries the conversation repository,
 * the local contact source of this app.
 */
public class ServiceConfigurator {
    private final ConversationRepository conversationRepository;

    public ServiceConfigurator(ConversationRepository conversationRepository) {
        this.conversationRepository = conversationRepository;
    }

    LocalContactSource localContactSource() {
        return conversationRepository;
    }
}

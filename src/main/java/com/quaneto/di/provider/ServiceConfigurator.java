package com.quaneto.di.provider;

import com.quaneto.chat.list.ConversationRepository;

/**
 * Root module the application hands to its component: it carries the conversation repository,
 * the local contact source of this app.
 */
public class ServiceConfigurator {
    private final ConversationRepository conversationRepository;

    public ServiceConfigurator(ConversationRepository conversationRepository) {
        this.conversationRepository = conversationRepository;
    }
}

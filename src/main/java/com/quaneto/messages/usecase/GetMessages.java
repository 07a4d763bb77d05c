/*
 * A single-result use case that returns the Single from the message service's getConversations
 * call unchanged. The constructor only passes the executors to SingleUseCase, and
 * GetMessagesMembersInjector fills the service field afterwards.
 */
package com.quaneto.messages.usecase;

import com.quaneto.k.messages.ConversationSummary;

import java.util.List;

import com.quaneto.k.messages.MessageService;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Fetches the per-conversation summaries (unread counts).
 */
public class GetMessages extends SingleUseCase<List<ConversationSummary>> {

    MessageService messagesRepository;

    public GetMessages(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<List<ConversationSummary>> buildUseCaseSingle() {
        // The service field must be injected before this runs; while it is still null this line
        // throws NullPointerException.
        return messagesRepository.getConversations();
    }
}

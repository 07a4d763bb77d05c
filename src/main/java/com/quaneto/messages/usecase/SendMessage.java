package com.quaneto.messages.usecase;

import com.quaneto.k.messages.ConversationRequest;
import com.quaneto.k.messages.Message2;

import com.quaneto.k.messages.MessageService;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Posts one message and returns the message the server stored.
 */
public class SendMessage extends SingleUseCase<Message2> {

    MessageService messagesRepository;

    private ConversationRequest request;

    public SendMessage(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * The request is kept for the next execute; returns this so the call can be chained.
     */
    public SendMessage setChatMessageToSend(ConversationRequest request) {
        this.request = request;
        return this;
    }

    @Override
    protected Single<Message2> buildUseCaseSingle() {
        return messagesRepository.createConversation(request);
    }
}

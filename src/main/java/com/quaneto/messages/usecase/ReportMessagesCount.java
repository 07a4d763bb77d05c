package com.quaneto.messages.usecase;

import com.quaneto.k.messages.MessagesCountRequest;

import com.quaneto.k.messages.MessageService;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Reports which conversations were read and returns the raw server answer.
 */
public class ReportMessagesCount extends SingleUseCase<String> {

    MessageService messagesRepository;

    private MessagesCountRequest request;

    public ReportMessagesCount(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * The request is kept for the next execute; returns this so the call can be chained.
     */
    public ReportMessagesCount setMessagesCountResponse(MessagesCountRequest request) {
        this.request = request;
        return this;
    }

    @Override
    protected Single<String> buildUseCaseSingle() {
        return messagesRepository.getMessageStats(request);
    }
}

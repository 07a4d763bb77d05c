/*
 * A single-result use case whose Single comes straight from the message service's getUnreadCount.
 * The constructor only hands the executors to SingleUseCase, and PollMessagesMembersInjector fills
 * the package-private service field before the use case runs.
 */
package com.quaneto.messages.usecase;

import com.quaneto.k.messages.UnreadCount;

import com.quaneto.k.messages.MessageService;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Fetches the server total of unread messages once per execute.
 */
public class PollMessages extends SingleUseCase<UnreadCount> {

    MessageService messagesRepository;

    public PollMessages(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<UnreadCount> buildUseCaseSingle() {
        return messagesRepository.getUnreadCount();
    }
}

package com.quaneto.messages.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Builds PollMessages from the executors only; messagesRepository stays null until PollMessagesMembersInjector sets it.
 */
public final class PollMessagesFactory {

    public static PollMessages create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new PollMessages(threadExecutor, postExecutionThread);
    }

    public static PollMessages newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new PollMessages(threadExecutor, postExecutionThread);
    }
}

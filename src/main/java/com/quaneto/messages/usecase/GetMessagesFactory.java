package com.quaneto.messages.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Builds GetMessages from the executors only; messagesRepository stays null until GetMessagesMembersInjector sets it.
 */
public final class GetMessagesFactory {

    public static GetMessages create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetMessages(threadExecutor, postExecutionThread);
    }

    public static GetMessages newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetMessages(threadExecutor, postExecutionThread);
    }
}

package com.quaneto.messages.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Builds GetMessageIds from the executors only; messagesRepository stays null until GetMessageIdsMembersInjector sets it.
 */
public final class GetMessageIdsFactory {

    public static GetMessageIds create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetMessageIds(threadExecutor, postExecutionThread);
    }

    public static GetMessageIds newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetMessageIds(threadExecutor, postExecutionThread);
    }
}

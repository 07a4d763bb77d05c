package com.quaneto.messages.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Builds SendMessage from the executors only; messagesRepository stays null until SendMessageMembersInjector sets it.
 */
public final class SendMessageFactory {

    public static SendMessage create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new SendMessage(threadExecutor, postExecutionThread);
    }

    public static SendMessage newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new SendMessage(threadExecutor, postExecutionThread);
    }
}

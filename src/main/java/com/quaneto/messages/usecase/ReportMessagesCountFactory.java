/*
 * Two static methods that do the same thing: each constructs a fresh ReportMessagesCount from the
 * two executors. Neither sets the request, so each new object needs setMessagesCountResponse
 * before it runs.
 */
package com.quaneto.messages.usecase;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

/**
 * Builds ReportMessagesCount from the executors only; messagesRepository stays null until ReportMessagesCountMembersInjector sets it.
 */
public final class ReportMessagesCountFactory {

    public static ReportMessagesCount create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ReportMessagesCount(threadExecutor, postExecutionThread);
    }

    public static ReportMessagesCount newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ReportMessagesCount(threadExecutor, postExecutionThread);
    }
}

package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationRepository;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

/**
 * Marks every notification as read on the server.
 */
public class MarkAllReadTask extends CompletableUseCase {

    /**
     * Package-private so MarkAllReadTaskInjector can set it; null until injected.
     */
    NotificationRepository notificationRepository;

    public MarkAllReadTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        return notificationRepository.clearAll();
    }
}

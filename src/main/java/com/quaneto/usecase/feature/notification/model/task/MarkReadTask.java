package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationRepository;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

/**
 * Marks one notification as read on the server; the repository sends it as deleteNotification.
 */
public class MarkReadTask extends CompletableUseCase {

    /**
     * Package-private so MarkReadTaskInjector can set it; null until injected.
     */
    NotificationRepository notificationRepository;
    private String notificationId;

    public MarkReadTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        return notificationRepository.deleteNotification(notificationId);
    }
}

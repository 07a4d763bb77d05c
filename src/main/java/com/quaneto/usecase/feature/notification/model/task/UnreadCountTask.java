package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.SingleUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Single;

/**
 * Fetches the number of unread notifications once.
 */
public class UnreadCountTask extends SingleUseCase<Integer> {

    /**
     * Package-private so UnreadCountTaskInjector can set it; null until injected.
     */
    NotificationRepository notificationRepository;

    public UnreadCountTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Single<Integer> buildUseCaseSingle() {
        return notificationRepository.getUnreadCount();
    }
}

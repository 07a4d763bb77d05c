package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.StreamUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Observable;

/**
 * Streams the unread notification count as the repository reports it.
 */
public class UnreadPollTask extends StreamUseCase<Integer> {

    /**
     * Package-private so an injector can set it; null until injected.
     */
    NotificationRepository notificationRepository;

    public UnreadPollTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    @Override
    protected Observable<Integer> buildUseCaseObservable() {
        return notificationRepository.observeUnreadCount();
    }
}

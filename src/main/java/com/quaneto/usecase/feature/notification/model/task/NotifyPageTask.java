/*
 * Streams notification pages from NotificationRepository.fetchPage as a StreamUseCase. Before the
 * observable is built, the repository must be injected and offset and limit must be set.
 */
package com.quaneto.usecase.feature.notification.model.task;

import com.quaneto.notification.model.NotificationPage;
import com.quaneto.notification.model.NotificationRepository;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.StreamUseCase;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Observable;

/**
 * Loads one page of notifications: limit items starting at offset.
 */
public class NotifyPageTask extends StreamUseCase<NotificationPage> {

    /**
     * Package-private so NotifyPageTaskInjector can set it; null until injected.
     */
    NotificationRepository notificationRepository;
    /**
     * Both values default to 0, so without setLimit the request asks for a page of size 0.
     */
    private int offset;
    private int limit;

    public NotifyPageTask(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    @Override
    protected Observable<NotificationPage> buildUseCaseObservable() {
        // Reads the fields when this method runs, so later setter calls do not reach an observable
        // that was already built.
        return notificationRepository.fetchPage(offset, limit);
    }
}

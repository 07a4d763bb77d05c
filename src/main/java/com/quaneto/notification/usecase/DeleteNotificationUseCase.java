/*
 * Completable use case that submits its stored MessageQuery to the messages repository; the
 * executor and post-execution thread go to the CompletableUseCase base.
 */
package com.quaneto.notification.usecase;

import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.messages.repository.MessagesRepository;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

public class DeleteNotificationUseCase extends CompletableUseCase {

    MessagesRepository remoteSource;

    private MessageQuery target;

    protected DeleteNotificationUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
    }

    /**
     * Returns this so the call can be chained. The target must be set before the use case is
     * built, since buildUseCaseCompletable passes it to submitQuery as it stands, null included.
     */
    public DeleteNotificationUseCase setTarget(MessageQuery target) {
        this.target = target;
        return this;
    }

    @Override
    protected Completable buildUseCaseCompletable() {
        return remoteSource.submitQuery(target);
    }

}

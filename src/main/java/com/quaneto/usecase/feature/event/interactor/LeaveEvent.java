/*
 * Use case that asks the EventRepository to withdraw from one event. The event id is set with the
 * chained setter before the CompletableUseCase base runs it on the given thread executor and
 * post-execution thread.
 */
package com.quaneto.usecase.feature.event.interactor;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.events.EventRepository;

public class LeaveEvent extends CompletableUseCase {
    private String eventId;
    private final EventRepository repository;

    public LeaveEvent(EventRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public LeaveEvent setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    @Override
    protected io.reactivex.Completable buildUseCaseCompletable() {
        // eventId is read when the Completable is built, so it must be set before then.
        return repository.leave(eventId);
    }
}

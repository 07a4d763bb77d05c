/*
 * Use case that asks the EventRepository to register attendance at one event. The caller sets the
 * event id with the chained setter, then runs it through the CompletableUseCase base, which holds
 * the thread executor and post-execution thread.
 */
package com.quaneto.usecase.feature.event.interactor;

import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.events.EventRepository;

public class AttendEvent extends CompletableUseCase {
    private String eventId;
    private final EventRepository repository;

    public AttendEvent(EventRepository repository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    public AttendEvent setEventId(String eventId) {
        this.eventId = eventId;
        return this;
    }

    @Override
    protected io.reactivex.Completable buildUseCaseCompletable() {
        // eventId is read when the Completable is built, so a later setEventId affects only later
        // builds.
        return repository.attend(eventId);
    }
}

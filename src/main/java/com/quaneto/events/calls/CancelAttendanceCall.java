/*
 * Leaves an event through EventApi.cancelAttendance, scheduled by the CompletableUseCase base on
 * the given executor and post-execution thread. setEventId has to run before the Completable is
 * built, since the id is read only at that point.
 */
package com.quaneto.events.calls;

import com.quaneto.events.EventApi;
import com.quaneto.usecase.CompletableUseCase;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import io.reactivex.Completable;

/**
 * Leaves the event whose id was set last.
 */
public class CancelAttendanceCall extends CompletableUseCase {

    private final EventApi eventApi;

    private String eventId;

    public CancelAttendanceCall(EventApi eventApi, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.eventApi = eventApi;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * The id is read when the Completable is built, so a setEventId call made later takes effect
     * on the next run only.
     */
    @Override
    protected Completable buildUseCaseCompletable() {
        return eventApi.cancelAttendance(eventId);
    }
}

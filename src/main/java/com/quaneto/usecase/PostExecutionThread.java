/*
 * Supplies the scheduler on which use cases deliver results to subscribers.
 */
package com.quaneto.usecase;

import io.reactivex.Scheduler;

public interface PostExecutionThread {
    Scheduler getScheduler();
}

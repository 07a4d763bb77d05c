/*
 * Builds the EventListLoader from the event API, executor and post-execution thread; a new
 * instance each call, cached only by whoever calls it.
 */
package com.quaneto.calendar.di.component;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.events.EventApi;
import com.quaneto.events.calls.EventListLoader;

class EventRepositoryModule {
  EventListLoader provideRepository(
          EventApi eventApi,
          ThreadExecutor executor,
          PostExecutionThread thread) {

    return new EventListLoader(eventApi, executor, thread);
  }
}

/*
 * Supplies a PageLoader built directly from the event API, background executor and post-execution
 * thread; each call constructs a new loader.
 */
package com.quaneto.calendar.di.component;

import com.quaneto.query.page.PageLoader;
import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.events.EventApi;

class EventPresenterModule {
  PageLoader providePageLoader(
          EventApi eventApi,
          ThreadExecutor threadExecutor,
          PostExecutionThread postExecutionThread) {

    return new PageLoader(eventApi, threadExecutor, postExecutionThread);
  }
}

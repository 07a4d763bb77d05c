package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

// Creates TextSearchRequest instances for dependency injection.
public final class TextSearchRequestFactory implements e.c.b_2<TextSearchRequest> {
  /**
   * service is not set here. TextSearchRequestInjector must run before the request executes.
   */
  public static TextSearchRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
    return new TextSearchRequest(threadExecutor, executionThread);
  }
}

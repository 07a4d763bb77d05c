package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

// Creates SearchRequest instances for dependency injection.
public final class SearchRequestFactory implements e.c.b_2<SearchRequest> {
  /**
   * service is left null. SearchRequestInjector sets it before use.
   */
  public static SearchRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
    return new SearchRequest(threadExecutor, executionThread);
  }
}

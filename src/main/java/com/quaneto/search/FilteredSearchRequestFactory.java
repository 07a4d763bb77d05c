package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

// Creates FilteredSearchRequest instances for dependency injection.
public final class FilteredSearchRequestFactory implements e.c.b_2<FilteredSearchRequest> {
  /**
   * service is left null. FilteredSearchRequestInjector must set it before execution.
   */
  public static FilteredSearchRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread executionThread) {
    return new FilteredSearchRequest(threadExecutor, executionThread);
  }
}

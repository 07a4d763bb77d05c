package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

// Creates RemoveByNameCompletable instances for dependency injection.
public final class RemoveByNameCompletableFactory implements e.c.b_2<RemoveByNameCompletable> {
  /**
   * Public static creation path for a class whose constructor is package-private. The SearchApi
   * goes straight into the constructor.
   */
  public static RemoveByNameCompletable newInstance(ThreadExecutor threadExecutor, PostExecutionThread executionThread,
      SearchApi service) {
    return new RemoveByNameCompletable(threadExecutor, executionThread, service);
  }
}

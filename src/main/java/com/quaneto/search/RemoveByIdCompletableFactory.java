package com.quaneto.search;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

// Creates RemoveByIdCompletable instances for dependency injection.
public final class RemoveByIdCompletableFactory implements e.c.b_2<RemoveByIdCompletable> {
  /**
   * Public static creation path for a class whose constructor is package-private. The SearchApi
   * goes straight into the constructor.
   */
  public static RemoveByIdCompletable newInstance(ThreadExecutor threadExecutor, PostExecutionThread executionThread,
      SearchApi service) {
    return new RemoveByIdCompletable(threadExecutor, executionThread, service);
  }
}

package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class FeedSubscriptionRequestFactory implements e.c.b_2<FeedSubscriptionRequest> {
  /**
   * Each call gives a separate instance; api must then be injected before use.
   */
  public static FeedSubscriptionRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new FeedSubscriptionRequest(threadExecutor, postExecutionThread);
  }
}

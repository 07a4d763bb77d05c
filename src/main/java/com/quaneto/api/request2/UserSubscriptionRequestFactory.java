package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class UserSubscriptionRequestFactory implements b_2<UserSubscriptionRequest> {
  /**
   * Proxies {@link UserSubscriptionRequest#UserSubscriptionRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static UserSubscriptionRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns a new instance on every call. The service field is left unset here.
    return new UserSubscriptionRequest(threadExecutor, postExecutionThread);
  }
}

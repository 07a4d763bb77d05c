package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class BodyRequestFactory implements b_2<BodyRequest> {
  /**
   * Proxies {@link BodyRequest#BodyRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static BodyRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns a new instance on every call. The service field is left unset here.
    return new BodyRequest(threadExecutor, postExecutionThread);
  }
}

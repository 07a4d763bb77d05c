package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class CacheRemoveRequestFactory implements b_2<CacheRemoveRequest> {
  /**
   * Proxies {@link CacheRemoveRequest#CacheRemoveRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static CacheRemoveRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns a new instance on every call. The service field is left unset here.
    return new CacheRemoveRequest(threadExecutor, postExecutionThread);
  }
}

package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class CacheUpdateRequestFactory implements b_2<CacheUpdateRequest> {
  /**
   * Proxies {@link CacheUpdateRequest#CacheUpdateRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static CacheUpdateRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns a new instance on every call. The service field is left unset here.
    return new CacheUpdateRequest(threadExecutor, postExecutionThread);
  }
}

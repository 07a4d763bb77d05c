package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class ItemListRequestFactory implements b_2<ItemListRequest> {
  /**
   * Proxies {@link ItemListRequest#ItemListRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static ItemListRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns a new instance on every call. The service field is left unset here.
    return new ItemListRequest(threadExecutor, postExecutionThread);
  }
}

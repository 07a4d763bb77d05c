package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class UsersPageRequestFactory implements b_2<UsersPageRequest> {
  /**
   * Proxies {@link UsersPageRequest#UsersPageRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static UsersPageRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns a new instance on every call. The service field is left unset here.
    return new UsersPageRequest(threadExecutor, postExecutionThread);
  }
}

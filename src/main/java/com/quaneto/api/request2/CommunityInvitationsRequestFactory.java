package com.quaneto.api.request2;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class CommunityInvitationsRequestFactory implements b_2<CommunityInvitationsRequest> {
  /**
   * Proxies {@link CommunityInvitationsRequest#CommunityInvitationsRequest(ThreadExecutor, PostExecutionThread)}.
   */
  public static CommunityInvitationsRequest newInstance(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Returns a new instance on every call. Fields such as service and pathPrefix stay unset.
    return new CommunityInvitationsRequest(threadExecutor, postExecutionThread);
  }
}

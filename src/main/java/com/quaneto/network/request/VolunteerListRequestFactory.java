package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class VolunteerListRequestFactory implements e.c.b_2<VolunteerListRequest> {
  /**
   * Returns a new instance on each call; api is injected separately afterwards.
   */
  public static VolunteerListRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new VolunteerListRequest(threadExecutor, postExecutionThread);
  }
}

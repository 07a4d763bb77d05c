package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class VolunteerRequestFactory implements e.c.b_2<VolunteerRequest> {
  /**
   * Returns a new instance on each call; its api field is still unset.
   */
  public static VolunteerRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new VolunteerRequest(threadExecutor, postExecutionThread);
  }
}

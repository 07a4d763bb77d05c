package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class VolunteeringDetailsRequestFactory implements e.c.b_2<VolunteeringDetailsRequest> {
  /**
   * Each call gives a separate instance; api must then be injected before use.
   */
  public static VolunteeringDetailsRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new VolunteeringDetailsRequest(threadExecutor, postExecutionThread);
  }
}

package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class VolunteerDetailRequestFactory implements e.c.b_2<VolunteerDetailRequest> {
  /**
   * Each call gives a separate instance; api must then be injected before use.
   */
  public static VolunteerDetailRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new VolunteerDetailRequest(threadExecutor, postExecutionThread);
  }
}

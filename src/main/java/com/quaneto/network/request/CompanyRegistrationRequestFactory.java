package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class CompanyRegistrationRequestFactory implements e.c.b_2<CompanyRegistrationRequest> {
  /**
   * Each call gives a separate instance; api must then be injected before use.
   */
  public static CompanyRegistrationRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new CompanyRegistrationRequest(threadExecutor, postExecutionThread);
  }
}

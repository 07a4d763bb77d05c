package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class EntityStatusRequestFactory implements e.c.b_2<EntityStatusRequest> {
  /**
   * Each call gives a separate instance; api must then be injected before use.
   */
  public static EntityStatusRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EntityStatusRequest(threadExecutor, postExecutionThread);
  }
}

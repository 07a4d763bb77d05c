package com.quaneto.network.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

public final class EntityByIdRequestFactory implements e.c.b_2<EntityByIdRequest> {
  /**
   * Returns a new instance on each call; its api field is still unset.
   */
  public static EntityByIdRequest newInstance(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new EntityByIdRequest(threadExecutor, postExecutionThread);
  }
}

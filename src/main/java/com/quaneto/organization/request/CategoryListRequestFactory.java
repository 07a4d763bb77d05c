package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class CategoryListRequestFactory implements b_2<CategoryListRequest> {
  /**
   * Returns a request without its service; inject it before building.
   */
  public static CategoryListRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new CategoryListRequest(threadExecutor, postExecutionThread);
  }
}

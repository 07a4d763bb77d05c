package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class OrganizationListRequestFactory implements b_2<OrganizationListRequest> {
  /**
   * Returns a request without its service; inject it before building.
   */
  public static OrganizationListRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new OrganizationListRequest(threadExecutor, postExecutionThread);
  }
}

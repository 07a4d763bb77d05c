package com.quaneto.organization.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import e.c.b_2;

public final class LocationListRequestFactory implements b_2<LocationListRequest> {
  /**
   * Returns a request without its service; inject it before building.
   */
  public static LocationListRequest create(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LocationListRequest(threadExecutor, postExecutionThread);
  }
}

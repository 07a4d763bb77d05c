/*
 * Builds OwnerListRequest objects: get uses a null executor and post-execution thread, while
 * create and newInstance both forward the given pair to the constructor. The api field is left for
 * the members injector.
 */
package com.quaneto.k.z.owner.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class OwnerListRequestFactory implements Factory<OwnerListRequest> {
  @Override
  public OwnerListRequest get() {
    return new OwnerListRequest(null, null);
  }

  public static OwnerListRequest newInstance(
      ThreadExecutor executor, PostExecutionThread postExecutionThread) {
    return new OwnerListRequest(executor, postExecutionThread);
  }

  public static OwnerListRequest create(ThreadExecutor executor, PostExecutionThread postExecutionThread) {
    return newInstance(executor, postExecutionThread);
  }
}

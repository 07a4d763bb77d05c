/*
 * Creates NameRequest instances: get passes null for both the executor and the post-execution
 * thread, while newInstance forwards the ones it is given.
 */
package com.quaneto.k.z.name.request;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;

import dagger.internal.Factory;

public final class NameRequestFactory implements Factory<NameRequest> {
  @Override
  public NameRequest get() {
    return new NameRequest(null, null);
  }

  public static NameRequest newInstance(
      ThreadExecutor executor, PostExecutionThread postExecutionThread) {
    return new NameRequest(executor, postExecutionThread);
  }
}

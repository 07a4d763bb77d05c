/*
 * Holds the two constructor calls for user tasks; both take a UserSource, ThreadExecutor and
 * PostExecutionThread, and each call returns a new object.
 */
package com.quaneto.di.component.mainscreen;

import com.quaneto.usecase.PostExecutionThread;
import com.quaneto.usecase.ThreadExecutor;
import com.quaneto.k.z.user.UserSource;
import com.quaneto.k.z.user.task.UserByIdTask;
import com.quaneto.k.z.user.task.UserByNameTask;

public class ProviderModule {

  /**
   * Package-private, so only code in this package, such as the two loader factories, calls these
   * methods.
   */
  UserByNameTask newFirstLoader(
      UserSource pageSource,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UserByNameTask(pageSource, threadExecutor, postExecutionThread);
  }

  UserByIdTask newSecondLoader(
      UserSource pageSource,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UserByIdTask(pageSource, threadExecutor, postExecutionThread);
  }
}

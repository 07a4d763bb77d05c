/*
 * Dagger members injector that fills the package-visible api field of an ActionSelectionTask. The
 * task's constructor takes only its executors, so the api reaches the task only through this field
 * write.
 */
package com.quaneto.action.selection;

import dagger.MembersInjector;

public final class ActionSelectionInjector implements MembersInjector<ActionSelectionTask> {

  /**
   * Writes the field directly, and since it is static it can be called without an injector
   * instance.
   */
  public static void injectApi(ActionSelectionTask instance, ActionSelectionApi api) {
    instance.api = api;
  }

  private final javax.inject.Provider<ActionSelectionApi> apiProvider;

  public ActionSelectionInjector(javax.inject.Provider<ActionSelectionApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public void injectMembers(ActionSelectionTask instance) {
    injectApi(instance, apiProvider.get());
  }
}

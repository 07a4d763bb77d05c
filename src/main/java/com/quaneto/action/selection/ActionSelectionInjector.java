package com.quaneto.action.selection;

import e.b_2;

public final class ActionSelectionInjector implements b_2<ActionSelectionTask> {

  /**
   * Writes the package-private field directly, so it only works from this package.
   */
  public static void injectApi(ActionSelectionTask instance, ActionSelectionApi api) {
    instance.api = api;
  }
}

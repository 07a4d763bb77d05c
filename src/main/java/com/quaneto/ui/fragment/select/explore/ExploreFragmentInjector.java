package com.quaneto.ui.fragment.select.explore;

import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;

import e.MembersInjector;

public final class ExploreFragmentInjector implements MembersInjector<ExploreFragment> {
  /**
   * Sets the package-private field that onCreate passes to the feed controller.
   */
  public static void injectListPresenter(ExploreFragment instance, UpdateModelTask listPresenter) {
    instance.listPresenter = listPresenter;
  }

  /**
   * Must run before onCreate's attachFilterPresenter, or the controller receives null.
   */
  public static void injectFilterPresenter(ExploreFragment instance,
      EventSearchTask filterPanelPresenter) {
    instance.filterPanelPresenter = filterPanelPresenter;
  }
}

/*
 * Dagger members injector for ExploreFragment: injectMembers takes an UpdateModelTask and an
 * EventSearchTask from their providers and writes them into the fragment's package-private
 * listPresenter and filterPanelPresenter fields through static helpers. onCreate of the fragment
 * depends on both being set before it attaches them to its controller.
 */
package com.quaneto.ui.fragment.select.explore;

import com.quaneto.q.e.search.EventSearchTask;
import com.quaneto.q.e.update.UpdateModelTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExploreFragmentInjector implements MembersInjector<ExploreFragment> {
  private final Provider<UpdateModelTask> listPresenterProvider;
  private final Provider<EventSearchTask> filterPresenterProvider;

  public ExploreFragmentInjector(Provider<UpdateModelTask> listPresenterProvider, Provider<EventSearchTask> filterPresenterProvider) {
    this.listPresenterProvider = listPresenterProvider;
    this.filterPresenterProvider = filterPresenterProvider;
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    // Each call gets fresh values from both providers, list presenter first, then filter
    // presenter.
    injectListPresenter(instance, listPresenterProvider.get());
    injectFilterPresenter(instance, filterPresenterProvider.get());
  }

  public static void injectListPresenter(ExploreFragment instance, UpdateModelTask listPresenter) {
    instance.listPresenter = listPresenter;
  }

  /**
   * The value from filterPresenterProvider lands in the fragment field named filterPanelPresenter.
   */
  public static void injectFilterPresenter(ExploreFragment instance,
      EventSearchTask filterPanelPresenter) {
    instance.filterPanelPresenter = filterPanelPresenter;
  }
}

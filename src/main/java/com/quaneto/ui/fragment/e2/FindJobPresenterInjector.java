/*
 * Dagger members injector for FindJobPresenter. create wraps a Provider of SearchRequest.
 */
package com.quaneto.ui.fragment.e2;

import com.quaneto.search.SearchRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindJobPresenterInjector implements MembersInjector<FindJobPresenter> {
  private final Provider<SearchRequest> repositoryProvider;

  private FindJobPresenterInjector(Provider<SearchRequest> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<FindJobPresenter> create(
      Provider<SearchRequest> repositoryProvider) {
    return new FindJobPresenterInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(FindJobPresenter instance) {
    // Takes one SearchRequest from the provider on each call and writes it into the presenter's
    // package-private repository field.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(FindJobPresenter instance, SearchRequest repository) {
    instance.repository = repository;
  }
}

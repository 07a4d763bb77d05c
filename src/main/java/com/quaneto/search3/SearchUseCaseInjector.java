/*
 * Supplies the SearchGateway that SearchUseCase calls in buildUseCaseSingle. It does so either
 * through the static setter or by drawing one gateway from its provider on each injectMembers
 * call.
 */
package com.quaneto.search3;

import dagger.MembersInjector;

@SuppressWarnings("JavadocReference") public final class SearchUseCaseInjector implements MembersInjector<SearchUseCase> {
  public static void injectSearchGateway(SearchUseCase instance, SearchGateway searchGateway) {
    instance.searchGateway = searchGateway;
  }

  private final javax.inject.Provider<SearchGateway> searchGatewayProvider;

  public SearchUseCaseInjector(javax.inject.Provider<SearchGateway> searchGatewayProvider) {
    this.searchGatewayProvider = searchGatewayProvider;
  }

  @Override
  public void injectMembers(SearchUseCase instance) {
    injectSearchGateway(instance, searchGatewayProvider.get());
  }
}

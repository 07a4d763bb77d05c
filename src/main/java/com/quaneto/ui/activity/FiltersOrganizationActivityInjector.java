package com.quaneto.ui.activity;

import com.quaneto.api.request.IndustryTaxonomyRequest;
import com.quaneto.api.request.OrganizationSearchRequest;
import com.quaneto.search2.SearchQuery;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of FiltersOrganizationActivity; each inject method sets the field of its parameter type.
 */
public final class FiltersOrganizationActivityInjector implements MembersInjector<FiltersOrganizationActivity> {
  private final Provider<SearchQuery> userSessionProvider;
  private final Provider<IndustryTaxonomyRequest> filterLoaderProvider;
  private final Provider<OrganizationSearchRequest> organizationDataSourceProvider;

  public FiltersOrganizationActivityInjector(Provider<SearchQuery> userSessionProvider, Provider<IndustryTaxonomyRequest> filterLoaderProvider, Provider<OrganizationSearchRequest> organizationDataSourceProvider) {
    this.userSessionProvider = userSessionProvider;
    this.filterLoaderProvider = filterLoaderProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
  }

  @Override
  public void injectMembers(FiltersOrganizationActivity instance) {
    injectFilterRepository(instance, userSessionProvider.get());
    injectDependency(instance, filterLoaderProvider.get());
    injectOrganizationSearchRequest(instance, organizationDataSourceProvider.get());
  }

  public static void injectFilterRepository(FiltersOrganizationActivity instance, SearchQuery userSession) {
    instance.userSession = userSession;
  }

  public static void injectDependency(FiltersOrganizationActivity instance, IndustryTaxonomyRequest filterLoader) {
    instance.filterLoader = filterLoader;
  }

  public static void injectOrganizationSearchRequest(FiltersOrganizationActivity instance, OrganizationSearchRequest organizationDataSource) {
    instance.organizationDataSource = organizationDataSource;
  }
}

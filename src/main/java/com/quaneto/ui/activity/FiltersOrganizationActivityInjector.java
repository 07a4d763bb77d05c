/*
 * Fills three fields of a FiltersOrganizationActivity: the search query, an industry taxonomy
 * request used as the filter loader, and an organization search request. The constructor keeps one
 * provider per field. injectMembers takes one value from each and assigns it through the static
 * setters.
 */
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
  private final Provider<SearchQuery> searchQueryProvider;
  private final Provider<IndustryTaxonomyRequest> filterLoaderProvider;
  private final Provider<OrganizationSearchRequest> organizationDataSourceProvider;

  public FiltersOrganizationActivityInjector(Provider<SearchQuery> searchQueryProvider, Provider<IndustryTaxonomyRequest> filterLoaderProvider, Provider<OrganizationSearchRequest> organizationDataSourceProvider) {
    this.searchQueryProvider = searchQueryProvider;
    this.filterLoaderProvider = filterLoaderProvider;
    this.organizationDataSourceProvider = organizationDataSourceProvider;
  }

  /**
   * Each call reads all three providers again. Injecting the same activity twice therefore
   * replaces every field with the providers' current values.
   */
  @Override
  public void injectMembers(FiltersOrganizationActivity instance) {
    injectSearchQuery(instance, searchQueryProvider.get());
    injectFilterLoader(instance, filterLoaderProvider.get());
    injectOrganizationSearchRequest(instance, organizationDataSourceProvider.get());
  }

  public static void injectSearchQuery(FiltersOrganizationActivity instance, SearchQuery searchQuery) {
    instance.searchQuery = searchQuery;
  }

  /**
   * Stores the IndustryTaxonomyRequest in filterLoader.
   */
  public static void injectFilterLoader(FiltersOrganizationActivity instance, IndustryTaxonomyRequest filterLoader) {
    instance.filterLoader = filterLoader;
  }

  /**
   * Stores the OrganizationSearchRequest in organizationDataSource, not in a field named after the
   * request.
   */
  public static void injectOrganizationSearchRequest(FiltersOrganizationActivity instance, OrganizationSearchRequest organizationDataSource) {
    instance.organizationDataSource = organizationDataSource;
  }
}

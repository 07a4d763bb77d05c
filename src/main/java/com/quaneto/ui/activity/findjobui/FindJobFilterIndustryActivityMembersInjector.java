/*
 * Dagger members injector that fills the category request of FindJobFilterIndustryActivity from a
 * provider: injectMembers asks the provider for a value on each call and hands it to the static
 * setter, which can also be called directly.
 */
package com.quaneto.ui.activity.findjobui;

import com.quaneto.organization.request.CategoryListRequest;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private category request of FindJobFilterIndustryActivity.
 */
public final class FindJobFilterIndustryActivityMembersInjector implements MembersInjector<FindJobFilterIndustryActivity> {
  private final Provider<CategoryListRequest> findJobFilterIndustryFieldProvider;

  public FindJobFilterIndustryActivityMembersInjector(Provider<CategoryListRequest> findJobFilterIndustryFieldProvider) {
    this.findJobFilterIndustryFieldProvider = findJobFilterIndustryFieldProvider;
  }

  @Override
  public void injectMembers(FindJobFilterIndustryActivity instance) {
    injectFindJobFilterIndustryField(instance, findJobFilterIndustryFieldProvider.get());
  }

  /**
   * Plain field assignment; the field must stay package-private for this class to reach it.
   */
  public static void injectFindJobFilterIndustryField(FindJobFilterIndustryActivity instance,
      CategoryListRequest findJobFilterIndustryField) {
    instance.findJobFilterIndustryField = findJobFilterIndustryField;
  }
}

package com.quaneto.ui.fragment.insight;

import com.quaneto.domain.usecase.insight.OrganizationsRequest;
import javax.inject.Provider;

public final class InsightFragment_MembersInjector implements dagger.MembersInjector<InsightFragment> {
  private final Provider<OrganizationsRequest> presenterProvider;

  public InsightFragment_MembersInjector(Provider<OrganizationsRequest> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InsightFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-private presenter field directly, so that field must stay non-private.
   */
  public static void injectPresenter(InsightFragment instance, OrganizationsRequest presenter) {
    instance.presenter = presenter;
  }

}

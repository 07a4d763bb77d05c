package com.quaneto.ui.fragment.insight;

import com.quaneto.domain.usecase.insight.OrganizationsRequest;

public final class InsightFragment_MembersInjector implements e.b_2<InsightFragment> {

  /**
   * Writes the package-private presenter field directly, so that field must stay non-private.
   */
  public static void injectPresenter(InsightFragment instance, OrganizationsRequest presenter) {
    instance.presenter = presenter;
  }

}

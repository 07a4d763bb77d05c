/*
 * Static helper that assigns the request field of FindJobApplyActivity directly; the private
 * constructor leaves static calls as its only use.
 */
package com.quaneto.ui.activity.findjobui;

import com.quaneto.search.FilteredSearchRequest;

/**
 * Sets the package-private apply request of FindJobApplyActivity.
 */
public final class FindJobApplyActivityMembersInjector {
  private FindJobApplyActivityMembersInjector() {
  }

  public static void injectApplyRequest(FindJobApplyActivity instance, FilteredSearchRequest applyRequest) {
    instance.applyRequest = applyRequest;
  }
}

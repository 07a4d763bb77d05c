/*
 * Static setters that assign each injected field of JobDetailsActivity directly, one call per
 * field; the private constructor means the class is never instantiated, and the fields must stay
 * package-private for these assignments to compile.
 */
package com.quaneto.ui.activity.findjobui;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.query.remote.removal.RecordLoader;
import com.quaneto.search.RemoveByIdCompletable;
import com.quaneto.search.RemoveByNameCompletable;
import com.quaneto.search.TextSearchRequest;

/**
 * Sets the package-private injected fields of JobDetailsActivity.
 */
public final class JobDetailsActivityMembersInjector {
  private JobDetailsActivityMembersInjector() {
  }

  public static void injectJobDataPresenter(JobDetailsActivity instance, TextSearchRequest jobDataPresenter) {
    instance.jobDataPresenter = jobDataPresenter;
  }

  /**
   * Each setter only assigns; nothing here checks for null, so a null argument leaves the field
   * null.
   */
  public static void injectFavoriteUseCase(JobDetailsActivity instance, RemoveByIdCompletable favoriteUseCase) {
    instance.favoriteUseCase = favoriteUseCase;
  }

  public static void injectUnfavoriteUseCase(JobDetailsActivity instance, RemoveByNameCompletable unfavoriteUseCase) {
    instance.unfavoriteUseCase = unfavoriteUseCase;
  }

  public static void injectAbuseHelper(JobDetailsActivity instance, ReportPanelController abuseHelper) {
    instance.abuseHelper = abuseHelper;
  }

  public static void injectTracker(JobDetailsActivity instance, RecordLoader tracker) {
    instance.tracker = tracker;
  }
}

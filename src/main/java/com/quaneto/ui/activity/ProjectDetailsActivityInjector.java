/*
 * Sets projectLoader, abuseReportHandler and projectRequestHandler of ProjectDetailsActivity from
 * three providers. injectMembers calls get() once on each, in that order, and passes the values to
 * static setters. injectDetailsRepository takes the KeyedEntityLoader, injectAbuseReporter the
 * ReportPanelController and injectDeleteService the RecordLoader. TrainingDetailsActivityInjector
 * uses the same method names and types for its own activity.
 */
package com.quaneto.ui.activity;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of ProjectDetailsActivity; each inject method sets the field of its parameter type.
 */
public final class ProjectDetailsActivityInjector implements MembersInjector<ProjectDetailsActivity> {
  private final Provider<KeyedEntityLoader> projectLoaderProvider;
  private final Provider<ReportPanelController> abuseReportHandlerProvider;
  private final Provider<RecordLoader> projectRequestHandlerProvider;

  /**
   * Each provider has a different type, so passing them out of order gives a compile error rather
   * than crossed fields.
   */
  public ProjectDetailsActivityInjector(Provider<KeyedEntityLoader> projectLoaderProvider, Provider<ReportPanelController> abuseReportHandlerProvider, Provider<RecordLoader> projectRequestHandlerProvider) {
    this.projectLoaderProvider = projectLoaderProvider;
    this.abuseReportHandlerProvider = abuseReportHandlerProvider;
    this.projectRequestHandlerProvider = projectRequestHandlerProvider;
  }

  @Override
  public void injectMembers(ProjectDetailsActivity instance) {
    injectDetailsRepository(instance, projectLoaderProvider.get());
    injectAbuseReporter(instance, abuseReportHandlerProvider.get());
    // The RecordLoader from projectRequestHandlerProvider ends up in projectRequestHandler.
    injectDeleteService(instance, projectRequestHandlerProvider.get());
  }

  public static void injectDetailsRepository(ProjectDetailsActivity instance, KeyedEntityLoader projectLoader) {
    instance.projectLoader = projectLoader;
  }

  public static void injectAbuseReporter(ProjectDetailsActivity instance, ReportPanelController abuseReportHandler) {
    instance.abuseReportHandler = abuseReportHandler;
  }

  /**
   * Assigns without a check; a null argument simply clears projectRequestHandler.
   */
  public static void injectDeleteService(ProjectDetailsActivity instance, RecordLoader projectRequestHandler) {
    instance.projectRequestHandler = projectRequestHandler;
  }
}

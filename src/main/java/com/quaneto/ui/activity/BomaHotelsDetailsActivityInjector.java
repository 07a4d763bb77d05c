/*
 * Fills three fields of a BomaHotelsDetailsActivity: an entity loader, a report panel controller
 * and a record loader. The constructor keeps one provider for each. injectMembers reads every
 * provider once and hands its value to the static setter of the same type. The setters only assign
 * fields and never read one another, so the order of the three calls does not affect the result.
 */
package com.quaneto.ui.activity;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of BomaHotelsDetailsActivity; each inject method sets the field of its parameter type.
 */
public final class BomaHotelsDetailsActivityInjector implements MembersInjector<BomaHotelsDetailsActivity> {
  private final Provider<KeyedEntityLoader> hotelLoaderProvider;
  private final Provider<ReportPanelController> abuseReportManagerProvider;
  private final Provider<RecordLoader> deleteServiceProvider;

  public BomaHotelsDetailsActivityInjector(Provider<KeyedEntityLoader> hotelLoaderProvider, Provider<ReportPanelController> abuseReportManagerProvider, Provider<RecordLoader> deleteServiceProvider) {
    this.hotelLoaderProvider = hotelLoaderProvider;
    this.abuseReportManagerProvider = abuseReportManagerProvider;
    this.deleteServiceProvider = deleteServiceProvider;
  }

  /**
   * A null instance fails with a NullPointerException at the first field write, before any later
   * provider is read.
   */
  @Override
  public void injectMembers(BomaHotelsDetailsActivity instance) {
    injectDetailsRepository(instance, hotelLoaderProvider.get());
    injectAbuseReporter(instance, abuseReportManagerProvider.get());
    injectDeleteService(instance, deleteServiceProvider.get());
  }

  /**
   * Stores the KeyedEntityLoader in hotelLoader; the method name refers to a repository, but the
   * field written is the loader.
   */
  public static void injectDetailsRepository(BomaHotelsDetailsActivity instance, KeyedEntityLoader hotelLoader) {
    instance.hotelLoader = hotelLoader;
  }

  /**
   * Stores the ReportPanelController in abuseReportManager.
   */
  public static void injectAbuseReporter(BomaHotelsDetailsActivity instance, ReportPanelController abuseReportManager) {
    instance.abuseReportManager = abuseReportManager;
  }

  /**
   * Stores the RecordLoader in deleteService.
   */
  public static void injectDeleteService(BomaHotelsDetailsActivity instance, RecordLoader deleteService) {
    instance.deleteService = deleteService;
  }
}

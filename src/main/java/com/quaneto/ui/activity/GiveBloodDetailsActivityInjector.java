/*
 * Fills three fields of a GiveBloodDetailsActivity: an entity loader for the shown item, a report
 * panel controller and a record loader. The constructor keeps one provider per field.
 * injectMembers reads each once and writes the value through the static setter for its type.
 */
package com.quaneto.ui.activity;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of GiveBloodDetailsActivity; each inject method sets the field of its parameter type.
 */
public final class GiveBloodDetailsActivityInjector implements MembersInjector<GiveBloodDetailsActivity> {
  private final Provider<KeyedEntityLoader> feedItemLoaderProvider;
  private final Provider<ReportPanelController> abuseReporterProvider;
  private final Provider<RecordLoader> requestManagerProvider;

  public GiveBloodDetailsActivityInjector(Provider<KeyedEntityLoader> feedItemLoaderProvider, Provider<ReportPanelController> abuseReporterProvider, Provider<RecordLoader> requestManagerProvider) {
    this.feedItemLoaderProvider = feedItemLoaderProvider;
    this.abuseReporterProvider = abuseReporterProvider;
    this.requestManagerProvider = requestManagerProvider;
  }

  /**
   * Each value is fetched from its provider right before it is assigned, so a failure part way
   * leaves the later fields unchanged.
   */
  @Override
  public void injectMembers(GiveBloodDetailsActivity instance) {
    injectDetailsRepository(instance, feedItemLoaderProvider.get());
    injectAbuseReporter(instance, abuseReporterProvider.get());
    injectDeleteService(instance, requestManagerProvider.get());
  }

  /**
   * Stores the KeyedEntityLoader in feedItemLoader.
   */
  public static void injectDetailsRepository(GiveBloodDetailsActivity instance, KeyedEntityLoader feedItemLoader) {
    instance.feedItemLoader = feedItemLoader;
  }

  public static void injectAbuseReporter(GiveBloodDetailsActivity instance, ReportPanelController abuseReporter) {
    instance.abuseReporter = abuseReporter;
  }

  /**
   * Stores the RecordLoader in requestManager, although the method is named for a delete service.
   */
  public static void injectDeleteService(GiveBloodDetailsActivity instance, RecordLoader requestManager) {
    instance.requestManager = requestManager;
  }
}

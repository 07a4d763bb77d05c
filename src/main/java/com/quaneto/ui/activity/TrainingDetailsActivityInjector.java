/*
 * Sets trainingRepository, abuseReporter and trainingActions of TrainingDetailsActivity. Each
 * injectMembers call takes one value from each of the three providers and hands it to a static
 * setter. The setter names and parameter types match ProjectDetailsActivityInjector, so the same
 * three types feed both detail screens.
 */
package com.quaneto.ui.activity;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of TrainingDetailsActivity; each inject method sets the field of its parameter type.
 */
public final class TrainingDetailsActivityInjector implements MembersInjector<TrainingDetailsActivity> {
  private final Provider<KeyedEntityLoader> trainingRepositoryProvider;
  private final Provider<ReportPanelController> abuseReporterProvider;
  private final Provider<RecordLoader> trainingActionsProvider;

  /**
   * Each provider has a distinct type, so a swapped argument order fails to compile.
   */
  public TrainingDetailsActivityInjector(Provider<KeyedEntityLoader> trainingRepositoryProvider, Provider<ReportPanelController> abuseReporterProvider, Provider<RecordLoader> trainingActionsProvider) {
    this.trainingRepositoryProvider = trainingRepositoryProvider;
    this.abuseReporterProvider = abuseReporterProvider;
    this.trainingActionsProvider = trainingActionsProvider;
  }

  @Override
  public void injectMembers(TrainingDetailsActivity instance) {
    injectDetailsRepository(instance, trainingRepositoryProvider.get());
    injectAbuseReporter(instance, abuseReporterProvider.get());
    // injectDeleteService stores the RecordLoader in trainingActions.
    injectDeleteService(instance, trainingActionsProvider.get());
  }

  /**
   * Static, so a caller holding a KeyedEntityLoader can set trainingRepository without an injector
   * instance.
   */
  public static void injectDetailsRepository(TrainingDetailsActivity instance, KeyedEntityLoader trainingRepository) {
    instance.trainingRepository = trainingRepository;
  }

  public static void injectAbuseReporter(TrainingDetailsActivity instance, ReportPanelController abuseReporter) {
    instance.abuseReporter = abuseReporter;
  }

  public static void injectDeleteService(TrainingDetailsActivity instance, RecordLoader trainingActions) {
    instance.trainingActions = trainingActions;
  }
}

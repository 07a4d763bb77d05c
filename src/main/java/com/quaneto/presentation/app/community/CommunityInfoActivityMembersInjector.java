/*
 * Injects six dependencies into a CommunityInfoActivity by writing each into a field of the
 * activity. The constructor stores one Provider per dependency, and each injectMembers call asks
 * every provider for a value and passes it to a matching public static setter. The setters can
 * also be called on their own to fill one field without an injector. Nothing here checks for null,
 * so a null from a provider is stored as is.
 */
package com.quaneto.presentation.app.community;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.usecase.feature.community.task.MuteCommunityTask;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.remote.removal.RecordLoader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommunityInfoActivityMembersInjector implements MembersInjector<CommunityInfoActivity> {
  private final Provider<KeyedEntityLoader> entityLoaderProvider;
  private final Provider<FetchCommunityDetailsTask> fetchDetailsTaskProvider;
  private final Provider<MuteCommunityTask> muteTaskProvider;
  private final Provider<ReportPanelController> abuseReporterProvider;
  private final Provider<RecordLoader> recordLoaderProvider;
  private final Provider<CommunityPresenter> presenterProvider;

  public CommunityInfoActivityMembersInjector(Provider<KeyedEntityLoader> entityLoaderProvider, Provider<FetchCommunityDetailsTask> fetchDetailsTaskProvider, Provider<MuteCommunityTask> muteTaskProvider, Provider<ReportPanelController> abuseReporterProvider, Provider<RecordLoader> recordLoaderProvider, Provider<CommunityPresenter> presenterProvider) {
    this.entityLoaderProvider = entityLoaderProvider;
    this.fetchDetailsTaskProvider = fetchDetailsTaskProvider;
    this.muteTaskProvider = muteTaskProvider;
    this.abuseReporterProvider = abuseReporterProvider;
    this.recordLoaderProvider = recordLoaderProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Each call asks every provider again, so whether two activities share an object depends on the
   * provider's scope. Fields are filled in the same order as the constructor parameters.
   */
  @Override
  public void injectMembers(CommunityInfoActivity instance) {
    injectEntityLoader(instance, entityLoaderProvider.get());
    injectFetchDetailsTask(instance, fetchDetailsTaskProvider.get());
    injectMuteTask(instance, muteTaskProvider.get());
    injectAbuseReporter(instance, abuseReporterProvider.get());
    injectRecordLoader(instance, recordLoaderProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field names don't match the injected types, so go by this mapping: the KeyedEntityLoader
   * is stored in feedItemLoader.
   */
  public static void injectEntityLoader(CommunityInfoActivity instance, KeyedEntityLoader keyedEntityLoader) {
    instance.feedItemLoader = keyedEntityLoader;
  }
  
  /**
   * The FetchCommunityDetailsTask is stored in the activity's groupService field.
   */
  public static void injectFetchDetailsTask(CommunityInfoActivity instance, FetchCommunityDetailsTask fetchDetailsTask) {
    instance.groupService = fetchDetailsTask;
  }
  
  /**
   * The MuteCommunityTask is stored in the activity's joinGroupUseCase field.
   */
  public static void injectMuteTask(CommunityInfoActivity instance, MuteCommunityTask muteTask) {
    instance.joinGroupUseCase = muteTask;
  }
  
  public static void injectAbuseReporter(CommunityInfoActivity instance, ReportPanelController reportPanelController) {
    instance.abuseReportHelper = reportPanelController;
  }
  
  /**
   * The RecordLoader is stored in the activity's deleteGroupUseCase field.
   */
  public static void injectRecordLoader(CommunityInfoActivity instance, RecordLoader recordLoader) {
    instance.deleteGroupUseCase = recordLoader;
  }
  
  /**
   * The CommunityPresenter is stored in groupInviteHelper. Each injection gets a fresh presenter
   * only if the provider builds one per get.
   */
  public static void injectPresenter(CommunityInfoActivity instance, CommunityPresenter presenter) {
    instance.groupInviteHelper = presenter;
  }
}

package com.quaneto.presentation.app.community;

import com.quaneto.common.app.abuse.ReportPanelController;
import com.quaneto.model.usecase.community.loader.CommunityMembersLoader;
import com.quaneto.model.usecase.community.loader.CommunityStatsLoader;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.query.entity.store.EntityStore;

import dagger.MembersInjector;

/**
 * Writes straight into the activity's package-visible fields, so those fields must stay
 * non-private and keep these names.
 */
public final class CommunityInfoActivityMembersInjector implements MembersInjector<CommunityInfoActivity> {
  /**
   * Each setter overwrites the field with the value it is given, null included, without checks.
   */
  public static void injectKeyedEntityLoader(CommunityInfoActivity instance, KeyedEntityLoader keyedEntityLoader) {
    instance.keyedEntityLoader = keyedEntityLoader;
  }
  
  public static void injectMembersLoader(CommunityInfoActivity instance, CommunityMembersLoader membersLoader) {
    instance.membersLoader = membersLoader;
  }
  
  public static void injectStatsLoader(CommunityInfoActivity instance, CommunityStatsLoader statsLoader) {
    instance.statsLoader = statsLoader;
  }
  
  public static void injectAbuseReporter(CommunityInfoActivity instance, ReportPanelController reportPanelController) {
    instance.abuseReporter = reportPanelController;
  }
  
  public static void injectEntityStore(CommunityInfoActivity instance, EntityStore entityStore) {
    instance.entityStore = entityStore;
  }
  
  public static void injectPresenter(CommunityInfoActivity instance, CommunityPresenter presenter) {
    instance.presenter = presenter;
  }
}

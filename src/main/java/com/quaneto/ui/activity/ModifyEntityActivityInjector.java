package com.quaneto.ui.activity;

import com.quaneto.feed.edit.BaseEditFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the package-private injected fields of ModifyEntityActivity; each inject method sets the field of its parameter type.
 */
public final class ModifyEntityActivityInjector implements MembersInjector<ModifyEntityActivity> {
  private final Provider<BaseEditFragment> entityDelegateProvider;

  public ModifyEntityActivityInjector(Provider<BaseEditFragment> entityDelegateProvider) {
    this.entityDelegateProvider = entityDelegateProvider;
  }

  @Override
  public void injectMembers(ModifyEntityActivity instance) {
    injectEditFragment(instance, entityDelegateProvider.get());
  }

  public static void injectEditFragment(ModifyEntityActivity instance, BaseEditFragment entityDelegate) {
    instance.entityDelegate = entityDelegate;
  }
}

/*
 * Dagger members injector that fills the presenter's package-private submitter from its provider.
 * Each injectMembers call asks the provider once. Injection has to happen before sendInvite, which
 * configures and runs that task.
 */
package com.quaneto.ui.fragment.invite;

import com.quaneto.usecase.model.communityusers.interactor.CommunityUsersTask;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteConfirmPresenterMembersInjector implements MembersInjector<InviteConfirmPresenter> {
  private final Provider<CommunityUsersTask> submitterProvider;

  public InviteConfirmPresenterMembersInjector(Provider<CommunityUsersTask> submitterProvider) {
    this.submitterProvider = submitterProvider;
  }

  @Override
  public void injectMembers(InviteConfirmPresenter instance) {
    injectSubmitter(instance, submitterProvider.get());
  }

  public static void injectSubmitter(InviteConfirmPresenter instance, CommunityUsersTask submitter) {
    instance.submitter = submitter;
  }
}

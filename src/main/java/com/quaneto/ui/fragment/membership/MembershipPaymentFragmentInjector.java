/*
 * Dagger members injector for MembershipConfirmationFragment. It keeps four providers: a list
 * task, an upload task, a profile load task and a user-state saver. injectMembers takes one
 * instance from each and assigns it to the matching field. The static helpers let a component
 * assign any single field without the injector instance. The assignments need the target fields to
 * be accessible from this package.
 */
package com.quaneto.ui.fragment.membership;

import com.quaneto.helpers.UserStateSaver;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.k.z.list.task.ListTask;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MembershipPaymentFragmentInjector implements MembersInjector<MembershipConfirmationFragment> {
  /**
   * The field names differ from the provided types; each provider feeds the field whose name it
   * shares.
   */
  private final Provider<ListTask> membershipCardRepositoryProvider;
  private final Provider<UploadFileTask> membershipUpdaterProvider;
  private final Provider<ProfileLoadTask> membershipRepositoryProvider;
  private final Provider<UserStateSaver> memberDataHandlerProvider;

  public MembershipPaymentFragmentInjector(Provider<ListTask> membershipCardRepositoryProvider, Provider<UploadFileTask> membershipUpdaterProvider, Provider<ProfileLoadTask> membershipRepositoryProvider, Provider<UserStateSaver> memberDataHandlerProvider) {
    this.membershipCardRepositoryProvider = membershipCardRepositoryProvider;
    this.membershipUpdaterProvider = membershipUpdaterProvider;
    this.membershipRepositoryProvider = membershipRepositoryProvider;
    this.memberDataHandlerProvider = memberDataHandlerProvider;
  }

  /**
   * The four assignments are independent, so their order does not matter. Each get call follows
   * the scope of its binding, giving a new or shared instance.
   */
  @Override
  public void injectMembers(MembershipConfirmationFragment instance) {
    injectMembershipCardRepository(instance, membershipCardRepositoryProvider.get());
    injectMembershipUpdater(instance, membershipUpdaterProvider.get());
    injectMembershipRepository(instance, membershipRepositoryProvider.get());
    injectMemberDataHandler(instance, memberDataHandlerProvider.get());
  }

  public static void injectMembershipCardRepository(final MembershipConfirmationFragment instance,
      ListTask membershipCardRepository) {
    instance.membershipCardRepository = membershipCardRepository;
  }

  public static void injectMembershipUpdater(final MembershipConfirmationFragment instance,
      UploadFileTask membershipUpdater) {
    instance.membershipUpdater = membershipUpdater;
  }

  public static void injectMembershipRepository(final MembershipConfirmationFragment instance,
      ProfileLoadTask membershipRepository) {
    instance.membershipRepository = membershipRepository;
  }

  public static void injectMemberDataHandler(final MembershipConfirmationFragment instance,
      UserStateSaver memberDataHandler) {
    instance.memberDataHandler = memberDataHandler;
  }
}

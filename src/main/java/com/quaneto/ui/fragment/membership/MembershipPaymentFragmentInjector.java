package com.quaneto.ui.fragment.membership;

import com.quaneto.helpers.UserStateSaver;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.k.z.list.task.ListTask;

import e.MembersInjector;

/**
 * Method and parameter names do not match the fields they fill; for example injectSession stores a
 * ProfileLoadTask in membershipRepository. Go by the field assigned, not the method name.
 */
public final class MembershipPaymentFragmentInjector implements MembersInjector<MembershipConfirmationFragment> {
  public static void injectTrackingHelper(final MembershipConfirmationFragment instance,
      ListTask trackingHelper) {
    instance.membershipCardRepository = trackingHelper;
  }

  public static void injectLoader(final MembershipConfirmationFragment instance,
      UploadFileTask loader) {
    instance.membershipUpdater = loader;
  }

  public static void injectSession(final MembershipConfirmationFragment instance,
      ProfileLoadTask session) {
    instance.membershipRepository = session;
  }

  public static void injectLogger(final MembershipConfirmationFragment instance,
      UserStateSaver logger) {
    instance.memberDataHandler = logger;
  }
}

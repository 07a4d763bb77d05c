package com.quaneto.ui.fragment.membership;

import com.quaneto.helpers.UserStateSaver;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.k.z.list.task.ListTask;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Method and parameter names do not match the fields they fill; for example injectSession stores a
 * ProfileLoadTask in membershipRepository. Go by the field assigned, not the method name.
 */
public final class MembershipPaymentFragmentInjector implements MembersInjector<MembershipConfirmationFragment> {
  private final Provider<ListTask> trackingHelperProvider;
  private final Provider<UploadFileTask> loaderProvider;
  private final Provider<ProfileLoadTask> sessionProvider;
  private final Provider<UserStateSaver> loggerProvider;

  public MembershipPaymentFragmentInjector(Provider<ListTask> trackingHelperProvider, Provider<UploadFileTask> loaderProvider, Provider<ProfileLoadTask> sessionProvider, Provider<UserStateSaver> loggerProvider) {
    this.trackingHelperProvider = trackingHelperProvider;
    this.loaderProvider = loaderProvider;
    this.sessionProvider = sessionProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public void injectMembers(MembershipConfirmationFragment instance) {
    injectTrackingHelper(instance, trackingHelperProvider.get());
    injectLoader(instance, loaderProvider.get());
    injectSession(instance, sessionProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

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

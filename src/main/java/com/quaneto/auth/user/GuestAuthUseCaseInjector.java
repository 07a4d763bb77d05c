/*
 * Dagger members injector that sets only the package-private profileService field of a
 * GuestAuthUseCase, taking a value from its provider on every injectMembers call; inherited fields
 * are filled by BaseAuthUseCaseInjector.
 */
package com.quaneto.auth.user;

import com.quaneto.model3.PhoneNumberApi;

import dagger.MembersInjector;

public final class GuestAuthUseCaseInjector implements MembersInjector<GuestAuthUseCase> {
    public static void injectProfileService(GuestAuthUseCase instance,
      PhoneNumberApi profileService) {
        instance.profileService = profileService;
  }

    private final javax.inject.Provider<PhoneNumberApi> profileServiceProvider;

    public GuestAuthUseCaseInjector(javax.inject.Provider<PhoneNumberApi> profileServiceProvider) {
        this.profileServiceProvider = profileServiceProvider;
    }

    @Override
    public void injectMembers(GuestAuthUseCase instance) {
        injectProfileService(instance, profileServiceProvider.get());
    }
}

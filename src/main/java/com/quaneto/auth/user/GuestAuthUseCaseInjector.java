package com.quaneto.auth.user;

import com.quaneto.model3.PhoneNumberApi;

import e.b_2;

public final class GuestAuthUseCaseInjector implements b_2<GuestAuthUseCase> {
    /**
     * Sets only the guest record service. The base fields still need BaseAuthUseCaseInjector.
     */
    public static void injectProfileService(GuestAuthUseCase instance,
      PhoneNumberApi profileService) {
        instance.profileService = profileService;
  }

}

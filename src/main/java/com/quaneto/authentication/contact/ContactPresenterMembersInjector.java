package com.quaneto.authentication.contact;

import com.quaneto.auth.tasks.ProfileFetchTask;

public final class ContactPresenterMembersInjector implements dagger.MembersInjector<ContactPresenterImpl> {
    /**
     * Sets the use case; it must be present before either send method runs.
     */
    public static void injectVerificationUseCase(ContactPresenterImpl instance, ProfileFetchTask verificationUseCase) {
        instance.verificationUseCase = verificationUseCase;
    }
}

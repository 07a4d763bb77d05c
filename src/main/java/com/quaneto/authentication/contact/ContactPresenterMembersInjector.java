/*
 * Sets ContactPresenterImpl's verification task from a provider. injectMembers pulls one task per
 * call and passes it to the static injectVerificationUseCase, which writes the package-private
 * field directly and so has to sit in the same package.
 */
package com.quaneto.authentication.contact;

import javax.inject.Provider;

import com.quaneto.auth.tasks.ProfileFetchTask;

public final class ContactPresenterMembersInjector implements dagger.MembersInjector<ContactPresenterImpl> {
    private final Provider<ProfileFetchTask> verificationUseCaseProvider;

    public ContactPresenterMembersInjector(Provider<ProfileFetchTask> verificationUseCaseProvider) {
        this.verificationUseCaseProvider = verificationUseCaseProvider;
    }

    @Override
    public void injectMembers(ContactPresenterImpl instance) {
        injectVerificationUseCase(instance, verificationUseCaseProvider.get());
    }

    public static void injectVerificationUseCase(ContactPresenterImpl instance, ProfileFetchTask verificationUseCase) {
        instance.verificationUseCase = verificationUseCase;
    }
}

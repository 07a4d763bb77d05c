/*
 * Fills ProfilePresenter's three package-private fields, the mapper, the email task and the phone
 * task, from their providers. injectMembers takes one fresh value from each provider per call, in
 * the order mapper, email, phone, and writes each through its own static method, which can also be
 * called alone. Values are assigned without checks, so a provider that returns null leaves that
 * field null.
 */
package com.quaneto.authentication.profile;

import javax.inject.Provider;

import com.quaneto.auth.tasks.LoginTask;
import com.quaneto.auth.tasks.SessionSetupTask;

public final class ProfilePresenterMembersInjector implements dagger.MembersInjector<ProfilePresenter> {
    private final Provider<ProfileRequestMapper> mapperProvider;
    private final Provider<SessionSetupTask> emailUseCaseProvider;
    private final Provider<LoginTask> phoneUseCaseProvider;

    public ProfilePresenterMembersInjector(Provider<ProfileRequestMapper> mapperProvider, Provider<SessionSetupTask> emailUseCaseProvider, Provider<LoginTask> phoneUseCaseProvider) {
        this.mapperProvider = mapperProvider;
        this.emailUseCaseProvider = emailUseCaseProvider;
        this.phoneUseCaseProvider = phoneUseCaseProvider;
    }

    @Override
    public void injectMembers(ProfilePresenter instance) {
        injectMapper(instance, mapperProvider.get());
        injectEmailUseCase(instance, emailUseCaseProvider.get());
        injectPhoneUseCase(instance, phoneUseCaseProvider.get());
    }

    public static void injectMapper(ProfilePresenter instance, ProfileRequestMapper mapper) {
        instance.mapper = mapper;
    }

    public static void injectEmailUseCase(ProfilePresenter instance, SessionSetupTask emailUseCase) {
        instance.emailUseCase = emailUseCase;
    }

    public static void injectPhoneUseCase(ProfilePresenter instance, LoginTask phoneUseCase) {
        instance.phoneUseCase = phoneUseCase;
    }
}

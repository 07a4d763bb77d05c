/*
 * Assigns LoginTask2's package-private logger field, which setCredentials uses, either directly
 * through injectLogger or from a stored Logger provider.
 */
package com.quaneto.auth.tasks;

import com.quaneto.logging.Logger;

import dagger.MembersInjector;

public final class LoginTaskInjector implements MembersInjector<LoginTask2> {

    public static void injectLogger(LoginTask2 object, Logger logger) {
        object.logger = logger;
    }

    private final javax.inject.Provider<Logger> loggerProvider;

    public LoginTaskInjector(javax.inject.Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public void injectMembers(LoginTask2 instance) {
        // The Logger is fetched at injection time, once per injected instance.
        injectLogger(instance, loggerProvider.get());
    }
}

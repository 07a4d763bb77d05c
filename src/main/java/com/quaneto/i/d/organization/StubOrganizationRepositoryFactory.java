/*
 * Dagger factory for StubOrganizationRepository. It builds the stub with its no-argument
 * constructor and then injects the logger through the members injector, producing a new instance
 * on each get().
 */
package com.quaneto.i.d.organization;

import com.quaneto.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StubOrganizationRepositoryFactory implements Factory<StubOrganizationRepository> {

    /**
     * Read once for each stub that is built.
     */
    private final Provider<Logger> loggerProvider;

    public StubOrganizationRepositoryFactory(Provider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public static StubOrganizationRepositoryFactory create(Provider<Logger> loggerProvider) {
        return new StubOrganizationRepositoryFactory(loggerProvider);
    }

    /**
     * The logger is null until the injector call below runs.
     */
    public static StubOrganizationRepository provideInstance(Provider<Logger> loggerProvider) {
        StubOrganizationRepository instance = new StubOrganizationRepository();
        StubOrganizationRepositoryMembersInjector.injectLogger(instance, loggerProvider.get());
        return instance;
    }

    /**
     * Builds a new stub on every call.
     */
    @Override
    public StubOrganizationRepository get() {
        return provideInstance(loggerProvider);
    }
}

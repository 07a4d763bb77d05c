/*
 * Dagger members injector that writes the logger into StubOrganizationRepository's package-private
 * field.
 */
package com.quaneto.i.d.organization;

import com.quaneto.logging.Logger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StubOrganizationRepositoryMembersInjector implements MembersInjector<StubOrganizationRepository> {
    private Provider<Logger> loggerProvider;

    /**
     * Writes the field directly, so this class must stay in the stub's package.
     */
    public static void injectLogger(StubOrganizationRepository instance, Logger logger) {
        instance.logger = logger;
    }

    @Override
    public void injectMembers(StubOrganizationRepository instance) {
        injectLogger(instance, loggerProvider.get());
    }
}

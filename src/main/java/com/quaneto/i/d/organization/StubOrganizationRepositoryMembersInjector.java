package com.quaneto.i.d.organization;

import com.quaneto.logging.Logger;

import e.MembersInjector;
import h.a.Provider;

public final class StubOrganizationRepositoryMembersInjector implements MembersInjector<StubOrganizationRepository> {
    private Provider<Logger> loggerProvider;

    /**
     * Assigns the package-private logger field directly, with no null check.
     */
    public static void injectLogger(StubOrganizationRepository instance, Logger logger) {
        instance.logger = logger;
    }

}

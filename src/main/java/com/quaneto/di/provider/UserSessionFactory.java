/*
 * Supplies the UserSession returned by the ConfigSource module's userSession method on each get
 * call, and fails with a NullPointerException through Preconditions.checkNotNull if the module
 * returns null.
 */
package com.quaneto.di.provider;

import com.quaneto.session.UserSession;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The process-wide user session.
 */
public final class UserSessionFactory implements Factory<UserSession> {
    private final ConfigSource module;

    public UserSessionFactory(ConfigSource module) {
        this.module = module;
    }

    public static UserSessionFactory create(ConfigSource module) {
        return new UserSessionFactory(module);
    }

    /**
     * get delegates here, so callers that already hold the module get the same null check as the
     * provider path.
     */
    public static UserSession proxyProvide(ConfigSource module) {
        return Preconditions.checkNotNull(module.userSession(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserSession get() {
        return proxyProvide(module);
    }
}

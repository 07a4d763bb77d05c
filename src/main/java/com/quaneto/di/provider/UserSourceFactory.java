/*
 * Builds a UserSource by passing a SubscriptionRepository to AppModule.bindUserSource. The
 * repository is taken from the injected provider at each get call, not at construction, so each
 * call asks the provider afresh. A null result from the module fails with the message below
 * instead of reaching the caller.
 */
package com.quaneto.di.provider;

import com.quaneto.i.subscription.SubscriptionRepository;
import com.quaneto.k.z.user.UserSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the subscription repository as the user source.
 */
public final class UserSourceFactory implements Factory<UserSource> {
    private final AppModule module;
    private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    public UserSourceFactory(AppModule module, Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
        this.module = module;
        this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    }

    public static UserSourceFactory create(AppModule module, Provider<SubscriptionRepository> subscriptionRepositoryProvider) {
        return new UserSourceFactory(module, subscriptionRepositoryProvider);
    }

    /**
     * Takes an already resolved repository, so a caller holding one can bind it directly; get uses
     * this too, so both paths share the same null check.
     */
    public static UserSource proxyProvide(AppModule module, SubscriptionRepository subscriptionRepository) {
        return Preconditions.checkNotNull(module.bindUserSource(subscriptionRepository),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserSource get() {
        return proxyProvide(module, subscriptionRepositoryProvider.get());
    }
}

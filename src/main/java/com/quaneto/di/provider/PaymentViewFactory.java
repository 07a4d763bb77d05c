/*
 * Supplies a ProfileLookup to Dagger: get() fetches an OrganizationFollowRepository from the
 * provider, passes it to the module's provideOrganizationFollow and returns that same repository
 * cast to ProfileLookup.
 */
package com.quaneto.di.provider;

import com.quaneto.i.d.organization2.OrganizationFollowRepository;
import com.quaneto.profile.lookup.ProfileLookup;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentViewFactory implements Factory<ProfileLookup> {
    private final AppModule module;
    private final Provider<OrganizationFollowRepository> provider;

    public PaymentViewFactory(AppModule module, Provider<OrganizationFollowRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This is a static alias for the constructor; arguments are stored without null checks, so
     * problems show up only on the first get().
     */
    public static PaymentViewFactory create(AppModule module, Provider<OrganizationFollowRepository> provider) {
        return new PaymentViewFactory(module, provider);
    }

    /**
     * Whatever provideOrganizationFollow returns is ignored. The null check on the argument runs
     * after the module call, so a null repository reaches the module first, and the final cast
     * throws ClassCastException for a repository that is not a ProfileLookup.
     */
    public static ProfileLookup proxyProvide(AppModule instance, OrganizationFollowRepository organizationFollowRepository) {
        instance.provideOrganizationFollow(organizationFollowRepository);
        Preconditions.checkNotNull(organizationFollowRepository, "Cannot return null from a non-@Nullable @Provides method");
        return (ProfileLookup) organizationFollowRepository;
    }

    public static ProfileLookup provideInstance(AppModule module, Provider<OrganizationFollowRepository> provider) {
        return proxyProvide(module, provider.get());
    }

    @Override
    public ProfileLookup get() {
        // Every call fetches from the provider again; no instance is retained.
        return provideInstance(this.module, this.provider);
    }
}

/*
 * Supplies an ApprovalApi to Dagger: get() obtains a VolunteeringRepository from the provider,
 * hands it to the module's provideVolunteering and returns that same repository cast to
 * ApprovalApi.
 */
package com.quaneto.di.provider;

import com.quaneto.volunteering.VolunteeringRepository;
import com.quaneto.approval.ApprovalApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ContactViewFactory implements Factory<ApprovalApi> {
    private final AppModule module;
    private final Provider<VolunteeringRepository> provider;

    public ContactViewFactory(AppModule module, Provider<VolunteeringRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * This is a static alias for the constructor; neither checks its arguments for null, so a null
     * provider fails only on the first get().
     */
    public static ContactViewFactory create(AppModule module, Provider<VolunteeringRepository> provider) {
        return new ContactViewFactory(module, provider);
    }

    /**
     * The value returned by provideVolunteering is not used. The argument is null-checked after
     * that call and then cast, so a repository that is not an ApprovalApi throws
     * ClassCastException.
     */
    public static ApprovalApi proxyProvide(AppModule instance, VolunteeringRepository volunteeringRepository) {
        instance.provideVolunteering(volunteeringRepository);
        Preconditions.checkNotNull(volunteeringRepository, "Cannot return null from a non-@Nullable @Provides method");
        return (ApprovalApi) volunteeringRepository;
    }

    public static ApprovalApi provideInstance(AppModule module, Provider<VolunteeringRepository> provider) {
        return proxyProvide(module, provider.get());
    }

    @Override
    public ApprovalApi get() {
        // A repository is requested from the provider on every call; nothing is kept between
        // calls.
        return provideInstance(this.module, this.provider);
    }
}

/*
 * Supplies the AmbulanceRepository binding, the type that AppComponent.provideAmbulanceApi
 * returns. get() takes an AmbulanceService from its provider and passes it through proxyProvide to
 * AppModule.bindAmbulanceRepository, returning that method's result.
 */
package com.quaneto.di.provider;

import com.quaneto.domain.model.ambulance.AmbulanceRepository;
import com.quaneto.i.d.ambulance.AmbulanceService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Binds the ambulance service as the ambulance repository.
 */
public final class AmbulanceRepositoryFactory implements Factory<AmbulanceRepository> {
    private final AppModule module;
    private final Provider<AmbulanceService> ambulanceServiceProvider;

    public AmbulanceRepositoryFactory(AppModule module, Provider<AmbulanceService> ambulanceServiceProvider) {
        this.module = module;
        this.ambulanceServiceProvider = ambulanceServiceProvider;
    }

    public static AmbulanceRepositoryFactory create(AppModule module, Provider<AmbulanceService> ambulanceServiceProvider) {
        return new AmbulanceRepositoryFactory(module, ambulanceServiceProvider);
    }

    public static AmbulanceRepository proxyProvide(AppModule module, AmbulanceService ambulanceService) {
        // Rejects a null from bindAmbulanceRepository by throwing a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(module.bindAmbulanceRepository(ambulanceService),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AmbulanceRepository get() {
        // Nothing is cached in this class: each call asks the provider again and calls the module
        // again.
        return proxyProvide(module, ambulanceServiceProvider.get());
    }
}

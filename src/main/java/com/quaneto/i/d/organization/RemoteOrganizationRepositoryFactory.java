/*
 * Dagger factory for RemoteOrganizationRepository that holds one provider for each dependency.
 * provideInstance builds the repository with its no-argument constructor and then fills each field
 * through the members injector. get() repeats this on every call, so each call returns a new
 * repository with freshly obtained dependencies.
 */
package com.quaneto.i.d.organization;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.logging.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteOrganizationRepositoryFactory implements Factory<RemoteOrganizationRepository> {

    /**
     * Supplies the API service provider injected into restApi.
     */
    private final Provider<ApiServiceProvider> restApiProvider;
    /**
     * Supplies the mapper for industry tags.
     */
    private final Provider<IndustryMapper> industryMapperProvider;
    /**
     * Supplies the mapper for organization DTOs.
     */
    private final Provider<OrganizationMapper> organizationMapperProvider;
    /**
     * Supplies the logger assigned to the repository.
     */
    private final Provider<Logger> loggerProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() runs.
     */
    public RemoteOrganizationRepositoryFactory(
            Provider<ApiServiceProvider> restApiProvider,
            Provider<IndustryMapper> industryMapperProvider,
            Provider<OrganizationMapper> organizationMapperProvider,
            Provider<Logger> loggerProvider) {
        this.restApiProvider = restApiProvider;
        this.industryMapperProvider = industryMapperProvider;
        this.organizationMapperProvider = organizationMapperProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Static entry point that Dagger components use to build the factory.
     */
    public static RemoteOrganizationRepositoryFactory create(
            Provider<ApiServiceProvider> restApiProvider,
            Provider<IndustryMapper> industryMapperProvider,
            Provider<OrganizationMapper> organizationMapperProvider,
            Provider<Logger> loggerProvider) {
        return new RemoteOrganizationRepositoryFactory(restApiProvider,
                industryMapperProvider, organizationMapperProvider, loggerProvider);
    }

    /**
     * Reads each provider once, in field order, and injects the value straight away. A provider
     * that throws leaves no repository returned.
     */
    public static RemoteOrganizationRepository provideInstance(Provider<ApiServiceProvider> restApiProvider,
                                                               Provider<IndustryMapper> industryMapperProvider,
                                                               Provider<OrganizationMapper> organizationMapperProvider,
                                                               Provider<Logger> loggerProvider) {
        // All fields are null at this point, so the repository must not be used until every
        // injection below has run.
        RemoteOrganizationRepository instance = new RemoteOrganizationRepository();
        RemoteOrganizationRepositoryMembersInjector.injectRestApi(instance, restApiProvider.get());
        RemoteOrganizationRepositoryMembersInjector.injectIndustryMapper(instance, industryMapperProvider.get());
        RemoteOrganizationRepositoryMembersInjector.injectOrganizationMapper(instance, organizationMapperProvider.get());
        RemoteOrganizationRepositoryMembersInjector.injectLogger(instance, loggerProvider.get());
        return instance;
    }

    /**
     * Does no caching, so scoping, if any, belongs to the component.
     */
    @Override
    public RemoteOrganizationRepository get() {
        return provideInstance(restApiProvider, industryMapperProvider, organizationMapperProvider, loggerProvider);
    }
}

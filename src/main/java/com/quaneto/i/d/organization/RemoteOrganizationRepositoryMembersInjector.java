/*
 * Dagger members injector that assigns the four dependencies of RemoteOrganizationRepository to
 * its package-private fields. The static methods let the factory inject values it already holds,
 * while injectMembers reads them from the stored providers.
 */
package com.quaneto.i.d.organization;

import com.quaneto.i.network.ApiServiceProvider;
import com.quaneto.logging.Logger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RemoteOrganizationRepositoryMembersInjector implements MembersInjector<RemoteOrganizationRepository> {

    /**
     * Used only by injectMembers, in the same order as the factory.
     */
    private Provider<ApiServiceProvider> restApiProvider;
    private Provider<IndustryMapper> industryMapperProvider;
    private Provider<OrganizationMapper> organizationMapperProvider;
    private Provider<Logger> loggerProvider;

    /**
     * Writes the field directly, so this class must stay in the repository's package.
     */
    public static void injectRestApi(RemoteOrganizationRepository instance, ApiServiceProvider restApi) {
        instance.restApi = restApi;
    }

    public static void injectIndustryMapper(RemoteOrganizationRepository instance, IndustryMapper industryMapper) {
        instance.industryMapper = industryMapper;
    }

    public static void injectOrganizationMapper(RemoteOrganizationRepository instance, OrganizationMapper organizationMapper) {
        instance.organizationMapper = organizationMapper;
    }

    public static void injectLogger(RemoteOrganizationRepository instance, Logger logger) {
        instance.logger = logger;
    }

    /**
     * Overwrites any dependencies already set on the instance, in a fixed order.
     */
    @Override
    public void injectMembers(RemoteOrganizationRepository instance) {
        injectRestApi(instance, restApiProvider.get());
        injectIndustryMapper(instance, industryMapperProvider.get());
        injectOrganizationMapper(instance, organizationMapperProvider.get());
        injectLogger(instance, loggerProvider.get());
    }
}

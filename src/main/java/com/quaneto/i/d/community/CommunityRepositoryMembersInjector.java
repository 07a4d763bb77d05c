/*
 * Writes a CommunityMapper into CommunityRepository's package-private field, which its constructor
 * does not set.
 */
package com.quaneto.i.d.community;

import javax.inject.Provider;

public final class CommunityRepositoryMembersInjector implements dagger.MembersInjector<CommunityRepository> {
    private Provider<CommunityMapper> fileGroupsMapperProvider;

    /**
     * Static entry point that CommunityRepositoryFactory calls; it replaces any mapper set
     * earlier.
     */
    public static void injectFileGroupsMapper(CommunityRepository instance, CommunityMapper fileGroupsMapper) {
        instance.fileGroupsMapper = fileGroupsMapper;
    }

    @Override
    public void injectMembers(CommunityRepository instance) {
        injectFileGroupsMapper(instance, fileGroupsMapperProvider.get());
    }
}

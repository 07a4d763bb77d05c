package com.quaneto.i.d.community;

import h.a.a_2;

/**
 * This writes the package-private field directly, so it must stay in this package.
 */
public final class CommunityRepositoryMembersInjector implements e.b_2<CommunityRepository> {
    private a_2<CommunityMapper> fileGroupsMapperProvider;

    public static void injectFileGroupsMapper(CommunityRepository instance, CommunityMapper fileGroupsMapper) {
        instance.fileGroupsMapper = fileGroupsMapper;
    }
}

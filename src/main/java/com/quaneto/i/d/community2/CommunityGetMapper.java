/*
 * Singleton RxJava function used by CommunityDataSource.fetchCommunityDetails. It casts each value
 * to Community and returns it unchanged, throwing ClassCastException for any other type.
 */
package com.quaneto.i.d.community2;

import com.quaneto.orm.feed.Community;

import io.reactivex.functions.Function;

public final class CommunityGetMapper implements Function {
    public static final CommunityGetMapper INSTANCE = new CommunityGetMapper();

    private CommunityGetMapper() {
    }

    @Override
    public final Object apply(Object community) throws Exception {
        return (Community) community;
    }
}

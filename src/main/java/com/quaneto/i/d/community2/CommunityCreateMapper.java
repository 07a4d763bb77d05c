/*
 * Singleton RxJava mapping function that casts each value to Community and returns the same
 * object. CommunityDataSource.createCommunity maps its response through it, and a value of any
 * other type fails with ClassCastException.
 */
package com.quaneto.i.d.community2;

import com.quaneto.orm.feed.Community;

import io.reactivex.functions.Function;

public final class CommunityCreateMapper implements Function {
    public static final CommunityCreateMapper INSTANCE = new CommunityCreateMapper();

    private CommunityCreateMapper() {
    }

    @Override
    public final Object apply(Object community) throws Exception {
        return (Community) community;
    }
}

package com.quaneto.actions;

import io.reactivex.Completable;

/**
 * Moderation actions on an item: report it (with options), and cancel, accept, block, unblock or
 * remove it.
 */
public interface ActionApi {

    Completable submitWithOptions(String targetId, RequestOptions options);

    Completable deleteWithOptions(String id, RequestOptions options);

    Completable cancel(String targetId);

    Completable accept(String targetId);

    Completable block(String id);

    Completable unblock(String id);

    Completable remove(String id);
}

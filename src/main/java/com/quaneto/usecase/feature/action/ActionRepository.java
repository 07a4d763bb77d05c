/*
 * Seven id-keyed operations on an action, each a Completable that reports only completion or
 * error; create and update are the only ones that also take an ActionPayload.
 */
package com.quaneto.usecase.feature.action;

public interface ActionRepository {
    io.reactivex.Completable create(String id, ActionPayload payload);

    io.reactivex.Completable update(String id, ActionPayload payload);

    io.reactivex.Completable accept(String id);

    io.reactivex.Completable decline(String id);

    io.reactivex.Completable remove(String id);

    io.reactivex.Completable cancel(String id);

    io.reactivex.Completable confirm(String id);
}

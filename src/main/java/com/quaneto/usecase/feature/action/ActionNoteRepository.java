/*
 * Sends an ActionNote for an id and reports only completion or error.
 */
package com.quaneto.usecase.feature.action;

public interface ActionNoteRepository {
    io.reactivex.Completable send(String id, ActionNote note);
}

package com.quaneto.usecase.feature.action;

public interface ActionNoteRepository {
    /**
     * Sends one note for the given id.
     */
    g.b.b_2 send(String id, ActionNote note);
}

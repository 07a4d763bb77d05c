/*
 * Serializable note built from a text string and sent through ActionNoteRepository.send.
 */
package com.quaneto.usecase.feature.action;

import java.io.Serializable;

public class ActionNote implements Serializable {
    public ActionNote(String text) {}
}

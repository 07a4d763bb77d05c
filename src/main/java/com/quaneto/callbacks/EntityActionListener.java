package com.quaneto.callbacks;

import com.quaneto.model.entities.JsMessage;

/**
 * Receives the results a web form posts back: an image to open, a location to edit, a token to
 * remove.
 */
public interface EntityActionListener {

    void onOpen(JsMessage message);

    void onEdit(JsMessage message);

    void onRemove(JsMessage message);
}

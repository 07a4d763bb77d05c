package com.quaneto.k.messages;

import com.google.gson.JsonObject;

/**
 * Builds the recipient entries of a messages count request.
 */
public final class RecipientJson {

    private RecipientJson() {
    }

    /**
     * The type is "user" or "community"; the id is the conversation's user or community id.
     */
    public static JsonObject buildRecipientJson(String type, String id) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("id", id);
        return json;
    }
}

/*
 * Message from web page scripts, made of a key, an arbitrary value and a type.
 */
package com.quaneto.model.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JsMessage implements Serializable {
    private String key;
    private Object value;
    private MessageType type;

    public void setValue(Object value) {
        this.value = value;
    }

    public MessageType getType() {
        return type;
    }

    /**
     * Gson maps the lowercase JSON strings image, location and token to these constants; any other
     * string leaves type null.
     */
    public enum MessageType  implements Serializable {
        @SerializedName("image") IMAGE,
        @SerializedName("location") LOCATION,
        @SerializedName("token") TOKEN
    }
}

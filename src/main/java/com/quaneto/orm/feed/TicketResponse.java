/*
 * Serializable response wrapper carrying a TicketInfo payload, a message and a status, read
 * through getters only.
 */
package com.quaneto.orm.feed;

import java.io.Serializable;

public class TicketResponse implements Serializable {

    private TicketInfo data;

    private String message;

    private ResponseStatus status;

    public TicketInfo getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public enum ResponseStatus implements Serializable {

        /**
         * Each constant's status string equals its own name, so getStatus() returns the same text
         * as name(), for example "UNMATCHING_ZONE".
         */
        SUCCESS("SUCCESS"), ERROR("ERROR"), UNMATCHING_ZONE("UNMATCHING_ZONE");

        private String status;

        ResponseStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}

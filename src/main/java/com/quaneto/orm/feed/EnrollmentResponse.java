/*
 * Serializable response wrapper carrying an EnrollmentData payload, a message and a status, read
 * through getters only.
 */
package com.quaneto.orm.feed;

import java.io.Serializable;

public class EnrollmentResponse implements Serializable {

    private EnrollmentData data;

    private String message;

    private ResponseStatus status;

    public EnrollmentData getData() {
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
         * These constants mirror TicketResponse.ResponseStatus but form a separate type; each
         * status string equals its constant's name, so getStatus() matches name().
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

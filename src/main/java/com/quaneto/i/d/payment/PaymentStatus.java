/*
 * Charge states, each carrying its name as a string. fromString matches case-insensitively and
 * returns null for null or unknown input.
 */
package com.quaneto.i.d.payment;

public enum PaymentStatus {
    SUCCESS("SUCCESS"),
    FAILED("FAILED"),
    PENDING("PENDING");
    private String status;

    PaymentStatus(String status) {
        this.status = status;
    }

    public static PaymentStatus fromString(String s) {
        for (PaymentStatus paymentStatus : PaymentStatus.values()) {
            if (paymentStatus.status.equalsIgnoreCase(s)) return paymentStatus;
        }
        // Reached when nothing matches: fromString("paid") returns null while "pending" returns
        // PENDING.
        return null;
    }

}

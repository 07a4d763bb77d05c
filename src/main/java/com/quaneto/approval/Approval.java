/*
 * Holds the nested Status enum, the four states an Approval can report.
 */
package com.quaneto.approval;

public class Approval {

    public enum Status {
        UNKNOWN,
        PENDING,
        DECLINED,
        APPROVED,
    }
}

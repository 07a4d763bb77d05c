/*
 * Serializable report entry with setters for a reason and a description.
 */
package com.quaneto.usecase.model.report;

import java.io.Serializable;

public class ReportData implements Serializable {
    public void setReason(String reason) {
    }

    public void setDescription(String description) {
    }
}

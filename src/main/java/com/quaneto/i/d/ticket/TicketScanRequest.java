/*
 * Request body shared by the ticket and license scan calls in TicketApi. Callers set the fields
 * they need before sending it, and only zoneName can be read back.
 */
package com.quaneto.i.d.ticket;

import java.io.Serializable;

public class TicketScanRequest implements Serializable {
    private String ticketNumber;
    private String licenseNumber;
    private String scanZoneType;
    private String zoneName;

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setScanZoneType(String scanZoneType) {
        this.scanZoneType = scanZoneType;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public void setZoneName(String zoneName) { this.zoneName = zoneName; }

    public String getZoneName() {
        return zoneName;
    }
}

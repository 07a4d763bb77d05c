/*
 * Serializable record of one zone's ticket state, filled in by Gson: zone name, tickets left and
 * price per ticket. Only the name has a setter, so count and price are set only by deserialization
 * and otherwise stay at 0.
 */
package com.quaneto.ticket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZoneTicket implements Serializable {
    @SerializedName("zoneName")
    private String zoneName;
    @SerializedName("remainingTickets")
    private int remainingTickets;
    @SerializedName("ticketPrice")
    private double ticketPrice;

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getZoneName() {
        return zoneName;
    }

    public double getTicketPrice() {
        return ticketPrice;
    }

    public int getRemainingTickets() {
        return remainingTickets;
    }

}

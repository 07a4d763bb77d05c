/*
 * Purchase request body for TicketApi.purchaseTickets: an array of zones, each pairing a zone name
 * with a ticket amount.
 */
package com.quaneto.i.d.ticket;

public class TicketZones {
    public final TicketZone[] zones;

    public TicketZones(final TicketZone[] zones) {
        this.zones = zones;
    }

    public static final class TicketZone {
        public final String zoneName;
        public final long ticketAmount;

        public TicketZone(String zoneName, long ticketAmount) {
            this.zoneName = zoneName;
            this.ticketAmount = ticketAmount;
        }


    }

}

/*
 * Serializable ticket record for a game, read only through getters. Some getters are aliases:
 * isPurchasedByBox returns boxOffice, getUserName returns purchasedBy and getPurchaseDate returns
 * ticketCreatedDate.
 */
package com.quaneto.orm.feed;

import java.io.Serializable;

import org.joda.time.DateTime;

public class TicketInfo implements Serializable {

    private String userId;

    private String avatar;

    private String gameName;

    private DateTime gameStartDate;

    private String purchasedBy;

    private String stadiumName;

    private String ticketNumber;

    private String zoneName;

    private DateTime ticketCreatedDate;

    private boolean boxOffice;

    public String getAvatar() {
        return avatar;
    }

    public DateTime getGameStartDate() {
        return gameStartDate;
    }

    public String getPurchasedBy() {
        return purchasedBy;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public String getZoneName() {
        return zoneName;
    }

    public boolean isBoxOffice() {
        return boxOffice;
    }

    // The names the scanner screen reads the same values by.
    public boolean isPurchasedByBox() {
        return boxOffice;
    }

    /**
     * Gives the same value as getPurchasedBy.
     */
    public String getUserName() {
        return purchasedBy;
    }

    /**
     * Returns when the ticket record was created, not the game start, which getGameStartDate
     * gives.
     */
    public DateTime getPurchaseDate() {
        return ticketCreatedDate;
    }
}

/*
 * Describes one purchased game ticket as read from JSON: game, dates, stadium and zone, buyer,
 * price, ticket number, cover and a QR code image. FeedItem2.getTypedContent parses metadata into
 * it for TYPE_GAME_TICKET items. Declared final, so it cannot be subclassed.
 */
package com.quaneto.orm.feed;

import com.google.gson.annotations.SerializedName;
import com.quaneto.model.Entity;
import com.quaneto.attachment.Attachment;

import java.util.List;

import org.joda.time.DateTime;

public final class GameTicket extends Entity<GameTicket> {

    @SerializedName("gameId")
    private String gameId;
    @SerializedName("gameName")
    private String gameName;
    @SerializedName("startDate")
    private DateTime startDate;
    @SerializedName("endDate")
    private DateTime endDate;
    @SerializedName("stadiumName")
    private String stadiumName;
    @SerializedName("zoneName")
    private String zoneName;
    /**
     * Elements are untyped Objects, so Gson fills them with whatever generic structures the JSON
     * holds; no getter exposes them.
     */
    @SerializedName("zones")
    private List<Object> zones;
    @SerializedName("userName")
    private String userName;
    @SerializedName("ticketNumber")
    private String ticketNumber;
    @SerializedName("purchasedBy")
    private String purchasedBy;
    @SerializedName("ticketPrice")
    private double ticketPrice;
    /**
     * A long, unlike the int counts in the other game classes; no getter exposes it.
     */
    @SerializedName("totalTickets")
    private long totalTickets;

    @SerializedName("cover")
    private Attachment cover;

    @SerializedName("qrCodeImage")
    private String qrCodeImage;

    public Attachment getCover() {
        return cover;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getGameName() {
        return gameName;
    }

    public String getPurchasedBy() {
        return purchasedBy;
    }

    public String getQrCodeImage() {
        return qrCodeImage;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public double getTicketPrice() {
        return ticketPrice;
    }

    public String getZoneName() {
        return zoneName;
    }
}

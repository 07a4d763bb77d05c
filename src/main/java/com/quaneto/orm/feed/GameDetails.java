/*
 * Holds one game's details as read from JSON: schedule, location, stadium zones, organizer, ticket
 * limits and media. FeedItem2.getTypedContent parses an item's metadata into this class when its
 * type is TYPE_GAME. Only getters are present, so values arrive through deserialization.
 */
package com.quaneto.orm.feed;

import com.google.gson.annotations.SerializedName;
import com.quaneto.attachment.Attachment;
import com.quaneto.ticket.ZoneSummary;
import com.quaneto.ticket.ZoneTicket;
import com.quaneto.orm.model.Address2;

import java.io.Serializable;
import java.util.List;

import org.joda.time.DateTime;

public class GameDetails implements Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("startDate")
    private DateTime startDate;
    @SerializedName("endDate")
    private DateTime endDate;
    @SerializedName("location")
    private Address2 location;
    /**
     * Plain counts, along with ordered below; the class only holds them for callers and does no
     * arithmetic on them.
     */
    @SerializedName("maxTicketAmount")
    private int maxTicketAmount;
    @SerializedName("ordered")
    private int ordered;
    /**
     * Boxed Boolean, so it stays null when the JSON leaves it out, unlike the int fields beside
     * it, which default to 0.
     */
    @SerializedName("limitTicketAmount")
    private Boolean limitTicketAmount;
    @SerializedName("stadium")
    private ZoneSummary stadium;
    @SerializedName("organization")
    private Organization organization;
    /**
     * Read from the zoneTickets key but exposed as getZoneGames.
     */
    @SerializedName("zoneTickets")
    private List<ZoneTicket> zoneGames = null;
    @SerializedName("links")
    private String[] links = null;
    @SerializedName("attachments")
    private Attachment[] attachments = null;
    @SerializedName("cover")
    private Attachment cover;

    public Attachment[] getAttachments() {
        return attachments;
    }

    public Attachment getCover() {
        return cover;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public Boolean getLimitTicketAmount() {
        return limitTicketAmount;
    }

    public String[] getLinks() {
        return links;
    }

    public int getMaxTicketAmount() {
        return maxTicketAmount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrdered() {
        return ordered;
    }

    public Organization getOrganization() {
        return organization;
    }

    public ZoneSummary getStadium() {
        return stadium;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public List<ZoneTicket> getZoneGames() {
        return zoneGames;
    }
}

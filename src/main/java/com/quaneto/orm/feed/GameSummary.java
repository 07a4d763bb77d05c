/*
 * Carries per-game totals, amount and ticket count, along with the game's name, image, start date
 * and cover; GameSummaryResponse holds a list of them.
 */
package com.quaneto.orm.feed;

import com.quaneto.model.Entity;
import com.quaneto.attachment.Attachment;

import org.joda.time.DateTime;

public class GameSummary extends Entity<GameSummary> {
    private String gameId;
    private String gameName;
    private String image;
    private double totalAmount;
    private int totalTickets;

    private DateTime startDate;
    private Attachment cover;

    public GameSummary() {
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getImage() {
        return image;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public int getTotalTickets() {
        return totalTickets;
    }

    /**
     * Sets only gameId; every other field keeps its default.
     */
    public GameSummary(String gameId) {
        this.gameId = gameId;
    }
}

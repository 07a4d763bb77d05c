/*
 * Static helpers that derive a game's or zone's ticket status, availability and price text from
 * GameDetails and ZoneTicket data. getStatus combines isEmpty, isSoldOut and hasFreeZone in a
 * fixed order of priority, and the text helpers turn prices and remaining counts into localized
 * strings. getCheapestZone changes the game passed to it by removing empty zones first.
 */
package com.quaneto.tickets.util;

import android.content.Context;

import androidx.annotation.IntDef;

import com.quaneto.orm.feed.GameDetails;
import com.quaneto.ticket.ZoneTicket;
import com.sarcs.members.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.List;

public class TicketUtils {
    @IntDef({
            GameStatus.EMPTY,
            GameStatus.FREE,
            GameStatus.PAID,
            GameStatus.SOLD_OUT,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameStatus {
        int EMPTY = 0;
        int FREE = 1;
        int PAID = 3;
        int SOLD_OUT = 4;
    }
    /**
     * Zero remaining tickets wins over price: a zone with price 0 and none left is EMPTY, not
     * FREE.
     */
    public static int getZoneStatus(ZoneTicket zone){
        if(zone.getRemainingTickets() == 0) {
            return GameStatus.EMPTY;
        }else if(zone.getTicketPrice() == 0){
            return GameStatus.FREE;
        }else {
            return GameStatus.PAID;
        }
    }

    /**
     * Sums remaining tickets over all zones, e.g. zones with 3 and 0 left give 3; a null zone list
     * counts as 0.
     */
    private static int countTickets(GameDetails game){
        List<ZoneTicket> zones = game.getZoneGames();
        if(zones == null) return 0;
        int count = 0;
        for(ZoneTicket zone: game.getZoneGames()){
            count += zone.getRemainingTickets();
        }
        return count;
    }

    /**
     * Order matters: isEmpty runs first and handles a null zone list, so hasFreeZone is only
     * reached when the list is non-null; a game that is both sold out and has a free zone reports
     * SOLD_OUT.
     */
    public static @GameStatus int getStatus(GameDetails game) {
        if (isEmpty(game)) {
            return GameStatus.EMPTY;
        } else if (isSoldOut(game)) {
            return GameStatus.SOLD_OUT;
        } else if (hasFreeZone(game)) {
            return GameStatus.FREE;
        } else {
            return GameStatus.PAID;
        }
    }

    /**
     * Iterates getZoneGames directly, so the zone list must be non-null; free zones with nothing
     * left do not count.
     */
    public static boolean hasFreeZone(GameDetails game) {
        for (ZoneTicket zone : game.getZoneGames()) {
            if (getZoneStatus(zone) == GameStatus.FREE) return true;
        }
        return false;
    }

    /**
     * Only games with a ticket limit can be sold out, and only when max minus ordered is exactly
     * 0; e.g. max 100 and ordered 100 is sold out, ordered 99 is not.
     */
    public static boolean isSoldOut(GameDetails game) {
        return game.getLimitTicketAmount() && game.getMaxTicketAmount() - game.getOrdered() == 0;
    }


    public static boolean isEmpty(GameDetails game){
        if(game.getZoneGames() == null) return true;
        return countTickets(game) == 0;
    }

    /**
     * Modifies the game's own zone list through its iterator, so the list must be non-null and
     * support removal.
     */
    public static void removeEmptyZones(GameDetails game){
        Iterator<ZoneTicket> iterator = game.getZoneGames().iterator();
        while(iterator.hasNext()){
            ZoneTicket current = iterator.next();
            if(current.getRemainingTickets() == 0){
                iterator.remove();
            }
        }
    }

    public static ZoneTicket getCheapestZone(GameDetails game){
        removeEmptyZones(game);
        // At least one zone must still have tickets after the removal above, because the first
        // remaining zone is read by index as the starting candidate.
        ZoneTicket cheapest = game.getZoneGames().get(0);
        for(ZoneTicket zone: game.getZoneGames()){
            // The strict comparison keeps the earliest zone when prices tie.
            if(cheapest.getTicketPrice() > zone.getTicketPrice()){
                cheapest = zone;
            }
        }
        return cheapest;
    }

    // No hint is shown while more than ten tickets remain
    public static String getAvailabilityText(Context context, int max, int ordered){
        // Tickets still available; e.g. max 15 and ordered 7 gives 8, which selects the
        // only_n_left text with 8, and 0 or less selects out_of_stock.
        int value = max - ordered;
        if(value > 10){
            return context.getString(R.string.empty_string);
        }else if(value > 0) {
            return context.getString(R.string.only_n_left, value);
        }else {
            return context.getString(R.string.out_of_stock);
        }
    }

    /**
     * With a game-wide limit the zone is ignored and max minus ordered is returned, e.g. 50 - 48 =
     * 2; otherwise the zone's own remaining count is used.
     */
    public static int getAvailableCount(GameDetails game, ZoneTicket zone) {
        if(game.getLimitTicketAmount()){
            return  game.getMaxTicketAmount() - game.getOrdered();
        }else {
            return zone.getRemainingTickets();
        }
    }

    public static String getPriceText(Context context, double price){
        if(price > 0){
            return context.getString(R.string.money_value, price);
        }else {
            return context.getString(R.string.free);
        }
    }

    /**
     * Returns the free text only when a selected zone is priced at 0; with no zone, or a paid one,
     * the given price is formatted even if it is 0.
     */
    public static String getZonePriceText(Context context, double price, ZoneTicket selectedZone) {
        if(selectedZone != null && selectedZone.getTicketPrice() == 0){
            return context.getString(R.string.free);
        } else {
            return context.getString(R.string.money_value, price);
        }
    }
}

/*
 * Describes a match with home and away team ids, names and crest strings, its date and time as a
 * Joda DateTime, and city, venue and time-zone strings. Getters cover the teams and the date time.
 */
package com.quaneto.orm.model;

import java.io.Serializable;

import org.joda.time.DateTime;

public class MatchInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String awayTeamCrest;
    private String awayTeamId;
    private String awayTeamName;
    private String city;
    /**
     * The Joda DateTime carries its own zone, separate from the timeZone string field.
     */
    private DateTime dateTime;
    private String homeTeamCrest;
    private String homeTeamId;
    private String homeTeamName;
    private String timeZone;
    private String venue;

    public String getAwayTeamCrest() {
        return awayTeamCrest;
    }

    public String getAwayTeamId() {
        return awayTeamId;
    }

    public String getAwayTeamName() {
        return awayTeamName;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public String getHomeTeamCrest() {
        return homeTeamCrest;
    }

    public String getHomeTeamId() {
        return homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

}

/*
 * App sections that Gson reads and writes under the names in their @SerializedName annotations,
 * not by ordinal, so reordering constants does not change the JSON form. For most constants the
 * serialized name equals the constant name. A string that matches no annotation deserializes to
 * null rather than to any constant, so callers that switch on the value must guard against null.
 * Adding a section means adding both the constant and its annotation if the JSON name should
 * differ from the constant name.
 */
package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

public enum AppSection {
    @SerializedName("NEWS")
    NEWS,
    @SerializedName("PROJECTS")
    PROJECTS,
    @SerializedName("EVENTS")
    EVENTS,
    @SerializedName("TRAINING")
    TRAINING,
    @SerializedName("CLUBS")
    CLUBS,
    @SerializedName("PLAYERS")
    PLAYERS,
    @SerializedName("MARKET")
    MARKET,
    @SerializedName("ADMIN")
    ADMIN,
    @SerializedName("VOLUNTEER")
    VOLUNTEER,
    @SerializedName("GROUPS")
    GROUPS,
    @SerializedName("TENDERS")
    TENDERS,
    @SerializedName("COUPONS")
    COUPONS,
    @SerializedName("DONATIONS")
    DONATIONS,
    @SerializedName("FIND_A_PARTNER")
    FIND_A_PARTNER,
    @SerializedName("GIVE_BLOOD")
    GIVE_BLOOD,
    @SerializedName("MEMBERSHIP")
    MEMBERSHIP,
    @SerializedName("FILES")
    FILES,
    @SerializedName("TASKS")
    TASKS,
    @SerializedName("USER_MANAGEMENT")
    USER_MANAGEMENT,
    @SerializedName("ORG_MANAGEMENT")
    ORG_MANAGEMENT,
    @SerializedName("REPORTS")
    REPORTS,
    @SerializedName("WAREHOUSE")
    WAREHOUSE,
    @SerializedName("CAMPAIGN_MANAGEMENT")
    CAMPAIGN_MANAGEMENT,
    @SerializedName("VOLUNTEER_MANAGEMENT")
    VOLUNTEER_MANAGEMENT,
    @SerializedName("DISPATCHER")
    DISPATCHER,
    /**
     * Here the JSON name lacks the trailing S. Gson maps "BOMA_HOTEL" to BOMA_HOTELS and writes
     * BOMA_HOTELS back as "BOMA_HOTEL". Renaming either side without the other changes what the
     * server and client exchange.
     */
    @SerializedName("BOMA_HOTEL")
    BOMA_HOTELS,
    @SerializedName("LICENSE")
    LICENSE,
    @SerializedName("FOR_PRESS")
    FOR_PRESS,
    @SerializedName("PEOPLE")
    PEOPLE,
    @SerializedName("VOLUNTEER_ANCHOR")
    VOLUNTEER_ANCHOR,
    @SerializedName("EMERGENCY_ALERT")
    EMERGENCY_ALERT,
    @SerializedName("EXPATS")
    EXPATS,
    @SerializedName("COMPANY_REGISTRATION")
    COMPANY_REGISTRATION,
    @SerializedName("COMPANIES")
    COMPANIES,
    @SerializedName("FIND_A_JOB")
    FIND_A_JOB,
    @SerializedName("TICKET")
    TICKET,
    @SerializedName("UNIMPRESA_SERVICES")
    UNIMPRESA_SERVICES,
    @SerializedName("ACCURATEK")
    ACCURATEK,
    @SerializedName("WALLET")
    WALLET,
    @SerializedName("BOT_ORIENTATION")
    BOT_ORIENTATION,
    @SerializedName("BOT_GIVE_BLOOD")
    BOT_GIVE_BLOOD,
    @SerializedName("BOT_CAREER_ASSISTANCE")
    BOT_CAREER_ASSISTANCE,
    @SerializedName("BOT_ENTERTAINMENT")
    BOT_ENTERTAINMENT,
    @SerializedName("BOT_FIRST_AID")
    BOT_FIRST_AID,
    @SerializedName("INSIGHTS")
    INSIGHTS,
    @SerializedName("GAMES")
    GAMES,
    @SerializedName("SCANNER")
    SCANNER,
    @SerializedName("BOT_ISPORT_FAN")
    BOT_ISPORT_FAN,
    /**
     * The trailing comma after the last constant is legal Java and adds nothing.
     */
    @SerializedName("BOT_MICRO_LENDING")
    BOT_MICRO_LENDING,
}

package com.quaneto.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Each id matches its SerializedName code, and codes 12, 13, 17 and 21 are skipped. Client-only
 * constants have no SerializedName, so Gson reads and writes their constant names instead.
 */
public enum FeedType {
    @SerializedName("0")
    TYPE_ALL(0, "All"),
    @SerializedName("1")
    TYPE_PROJECT(1, "Projects"),
    @SerializedName("2")
    TYPE_EMERGENCY(2, "Emergency Alert"),
    @SerializedName("3")
    TYPE_TRAINING(3, "Training"),
    @SerializedName("4")
    TYPE_GIVE_BLOOD(4, "Give Blood"),
    @SerializedName("5")
    TYPE_VOLUNTEER(5, "Volunteer"),
    @SerializedName("6")
    TYPE_BOMA_HOTELS(6, "Hotels"),
    @SerializedName("7")
    TYPE_EVENTS(7, "Events"),
    @SerializedName("8")
    TYPE_NEWS(8, "News"),
    @SerializedName("9")
    TYPE_MARKET(9, "Market"),
    @SerializedName("10")
    TYPE_POSTS(10, "Post"),
    @SerializedName("11")
    TYPE_AMBULANCE(11, "Ambulance"),
    @SerializedName("14")
    TYPE_TASK(14, "Task"),
    @SerializedName("15")
    TYPE_POLL(15, "Poll"),
    @SerializedName("16")
    TYPE_POSITION(16, "Position"),
    @SerializedName("18")
    TYPE_TENDER(18, "Tender"),
    @SerializedName("19")
    TYPE_OFFER(19, "Offer"),
    @SerializedName("20")
    TYPE_COUPON(20, "Coupon"),
    @SerializedName("22")
    TYPE_GAME(22, "Game"),
    @SerializedName("23")
    TYPE_GAME_TICKET(23, "Game Ticket"),

    /**
     * ANNOUNCEMENT
     * type = 100
     */
    @SerializedName("100")
    TYPE_ANNOUNCEMENT(100, "Announcement"),

    /**
     * Feed type for groups
     * Note: client-only type, has no server id
     */
    TYPE_COMMUNITY(-1, "Group"),

    /**
     * Feed type for "JOBS"
     * Note: client-only type, has no server id
     */
    TYPE_JOBS(-1, "Jobs"),

    /**
     * Feed type for "FOREST"
     * Note: client-only type, has no server id
     */
    TYPE_FOREST(-1, "Forest"),

    /**
     * Feed type for "WALLET"
     * Note: client-only type, has no server id
     */
    TYPE_WALLET(-1, "Wallet"),

    /**
     * Feed type for organizations
     * Note: client-only type, has no server id
     */
    TYPE_ORGANIZATION(-1, "Organization");

    /**
     * id is -1 for every client-only type, so several constants share that value.
     */
    private int id;
    private String simpleName;

    FeedType(int id, String simpleName) {
        this.simpleName = simpleName;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns simpleName, e.g. TYPE_BOMA_HOTELS gives "Hotels".
     */
    public String getSampleName() {
        return simpleName;
    }

    /**
     * Returns the first constant whose id matches, or null if none does. Passing -1 always yields
     * TYPE_COMMUNITY, never TYPE_JOBS, TYPE_FOREST, TYPE_WALLET or TYPE_ORGANIZATION.
     */
    public static FeedType getTypeForId(int type) {
        for (FeedType feedType: values()) {
            if (feedType.id == type) {
                return feedType;
            }
        }
        return null;
    }

    /**
     * False for the client-only types; check this before using getId() as a server id.
     */
    public boolean isValidId() {
        return (this.id != -1);
    }
}

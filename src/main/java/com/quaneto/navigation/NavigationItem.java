/*
 * Lists the navigation menu sections, each of which can carry one untyped flow object that callers
 * attach and read back.
 */
package com.quaneto.navigation;

/**
 * Identifies an item of the navigation menu.
 */
public enum NavigationItem {
    HOME,
    FIND_PARTNER,
    NEWS,
    EVENTS,
    MESSAGES,
    GROUPS,
    PEOPLE,
    COMPANIES,
    SETTINGS,
    FEED,
    YOUR_PROFILE,
    YOUR_COMPANY,
    ABOUT,
    CALENDAR,
    EMERGENCY_ALERTS,
    AMBULANCE_MEMBERSHIP,
    GIVE_BLOOD,
    MEMBERSHIP,
    DONATE,
    TRAINING,
    PROJECTS,
    MARKET,
    BOMA_HOTELS,
    VOLUNTEER,
    WALLET,
    NOTIFICATIONS,
    SPORT,
    PLAYERS,
    CONTACT_SUPPORT,
    CONNECT,
    ADMIN,
    FOR_PRESS,
    COMPANY_REGISTRATION,
    EXPATS,
    LICENSE,
    VOLUNTEER_ANCHOR,
    FIND_A_JOB,
    TICKET,
    TENDERS,
    UNIMPRESA_SERVICES,
    FILES,
    ACCURATEK,
    BOT_ORIENTATION,
    BOT_GIVE_BLOOD,
    DEBUG_SETTINGS_VIEW,
    BOT_CAREER_ASSISTANCE,
    BOT_ENTERTAINMENT,
    INSIGHTS,
    GAMES,
    SCANNER,
    ACTION_BUTTON,
    BOT_FIRST_AID,
    FOR_YOU,
    BOT_ISPORT_FAN,
    BOT_MICRO_LENDING,
    ROUTE_MANAGER;

    /**
     * Enum constants are single shared instances, so a flow set on a constant is seen by every
     * holder of that constant until replaced. It is null until set.
     */
    private Object realFlow;

    public Object getRealFlow() {
        return realFlow;
    }

    /**
     * Replaces any previously attached flow.
     */
    public void setRealFlow(Object flow) {
        this.realFlow = flow;
    }
}

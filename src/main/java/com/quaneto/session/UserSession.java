package com.quaneto.session;

import com.quaneto.cache2.Callback;
import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.usecase.Session;

/**
 * Process-wide session of the person using the app. getInstance hands out the one object, so
 * every screen sees one user id, one token, one locale and one activity window.
 */
public class UserSession implements Session, Callback {
    /**
     * Read by the analytics code; CrashReporter switches it off when the crash agent starts.
     */
    public static boolean analyticsEnabled = true;

    private static final UserSession instance = new UserSession();

    private String userId;
    private String token;
    private String locale;
    private String organizationId;
    private MessageQuery messageQuery;
    private boolean profileRequired = true;
    private boolean guest;

    /**
     * Minutes a refresh keeps the session active, and minutes between two refreshes.
     */
    private long sessionTimeout;
    private long refreshInterval;

    /**
     * Time in milliseconds until which the session counts as active; 0 before any refresh.
     */
    private long activeUntil;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return instance;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public long getExpiry() {
        return activeUntil;
    }

    /**
     * Set by the guest login (ChooseConnectFragment on a GUEST_USER answer); clear() resets it.
     */
    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    /**
     * Messages and the wallet need a user of one's own.
     */
    public boolean isMessagingDisabled() {
        return userId == null;
    }

    public boolean isWalletHidden() {
        return userId == null;
    }

    public void setProfileRequired(boolean profileRequired) {
        this.profileRequired = profileRequired;
    }

    public void setMessageQuery(MessageQuery messageQuery) {
        this.messageQuery = messageQuery;
    }

    /**
     * The message query saved for the user, or null before one is saved.
     */
    public MessageQuery getStore() {
        return messageQuery;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getLocale(String defaultLocale) {
        return locale == null ? defaultLocale : locale;
    }

    public void saveLocale(String locale) {
        this.locale = locale;
    }

    /**
     * The region of the saved locale ("en_KE" gives "KE"), or the default when it names none.
     */
    public String getRegionCode(String defaultRegion) {
        if (locale != null) {
            int separator = locale.indexOf('_');
            if (separator >= 0 && separator + 1 < locale.length()) {
                return locale.substring(separator + 1);
            }
        }
        return defaultRegion;
    }

    public void setSessionTimeout(long minutes) {
        this.sessionTimeout = minutes;
    }

    public void setRefreshInterval(long minutes) {
        this.refreshInterval = minutes;
    }

    /**
     * Keeps the session active for the given number of minutes from now.
     */
    public void markActive(long minutes) {
        activeUntil = System.currentTimeMillis() + minutes * 60_000L;
    }

    /**
     * Keeps the session active for the session timeout, or for one refresh interval when no
     * timeout was set.
     */
    public void refresh() {
        markActive(sessionTimeout > 0 ? sessionTimeout : refreshInterval);
    }

    public boolean isEnabled() {
        return guest;
    }

    @Override
    public void onReady() {
        refresh();
    }

    /**
     * Forgets the user, the token and everything saved for them; the locale stays.
     */
    public void clear() {
        userId = null;
        token = null;
        organizationId = null;
        messageQuery = null;
        profileRequired = true;
        activeUntil = 0;
        guest = false;
    }
}

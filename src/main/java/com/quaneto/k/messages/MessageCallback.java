package com.quaneto.k.messages;

import java.util.Date;

/**
 * Told which community conversation to sync on which channel, and from which date on.
 */
public interface MessageCallback {

    void onMessage(String communityId, String channelId, Date latestDate);
}

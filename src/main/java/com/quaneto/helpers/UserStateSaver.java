/*
 * Records a signed-in user's profile in app state. Notification preferences and email go into a
 * new MessageQuery stored on the UserSession, the profile id becomes both the session user id and
 * the analytics user id, and the profile itself is saved to the UserProfileCache.
 */
package com.quaneto.helpers;

import android.content.Context;

import com.quaneto.cache.UserProfileCache;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.messages.repository.MessageQuery;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.session.UserSession;

public class UserStateSaver {
    private Context context;

    /**
     * The constructor is package-private, so instances can only be created from within this
     * package.
     */
    UserStateSaver(Context context) {
        this.context = context;
    }

    public void saveUserState(UserProfile userProfile) {
        MessageQuery query = new MessageQuery();
        query.setAllowEmailNotifications(userProfile.isAllowEmailNotifications());
        query.setShowAllNotifications(userProfile.isShowAllNotifications());
        query.setDoNotDisturb(userProfile.isDoNotDisturb());
        query.setShowEmergencyNotifications(userProfile.isShowEmergencyNotifications());
        query.setEmail(userProfile.getEmail());
        UserSession.getInstance().setMessageQuery(query);
        UserSession.getInstance().setUserId(userProfile.getId());
        GoogleAnalyticsTracker.getInstance().setUserId(userProfile.getId());

        UserProfileCache.getInstance(context).save(context, userProfile);
    }
}

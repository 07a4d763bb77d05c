/*
 * Routes public deep links with a non-blank emergency-alert value to the emergency details screen.
 * getRoute keeps the link's id, and buildIntent builds a FeedItem2 of TYPE_EMERGENCY carrying that
 * id for IntentFactory.emergencyDetailsIntent.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.enums.FeedType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;

public class EmergencyAlertLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String emergencyAlertValuie = data.getValue("emergency-alert");
        return isPublicUri && !TextBlankUtils.isBlank(emergencyAlertValuie);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        String id = data.getValue("id");
        return new EmergencyAlertIntentFactory(id);
    }

    private static class EmergencyAlertIntentFactory implements DeepLinkRoute {
        private final String id;

        public EmergencyAlertIntentFactory(String id) {
            this.id = id;
        }

        @Override
        public Intent buildIntent(Context context) {
            // No source label is passed here, unlike the event or project routes; the intent is
            // built from the context and this item, whose only field taken from the link is the
            // id.
            FeedItem2 feedItem2 = new FeedItem2(FeedType.TYPE_EMERGENCY);
            feedItem2.id = id;
            return IntentFactory.emergencyDetailsIntent(context, feedItem2);
        }
    }
}

/*
 * Routes public deep links with a non-blank share-position value to the job details screen.
 * getRoute reads the id from positionId, and buildIntent sets it on an untyped FeedItem2 before
 * calling IntentFactory.jobDetailsNotificationIntent with true as its last argument.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;

public class PositionShareLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String createRecipeQuery = data.getValue("share-position");

        return isPublicUri && !TextBlankUtils.isBlank(createRecipeQuery);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        String id = data.getValue("positionId");
        return new PositionShareIntentFactory(id);
    }

    private static class PositionShareIntentFactory implements DeepLinkRoute {

        private final String id;

        public PositionShareIntentFactory(String id) {
            this.id = id;
        }

        @Override
        public Intent buildIntent(Context context) {
            // The FeedItem2 constructor with no arguments is used, so no FeedType is given here,
            // unlike the typed items in the event, project and training routes.
            FeedItem2 feedItem = new FeedItem2();
            feedItem.id = id;
            return IntentFactory.jobDetailsNotificationIntent(context, feedItem, true);
        }
    }
}

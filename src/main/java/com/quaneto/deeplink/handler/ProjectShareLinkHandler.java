/*
 * Routes public deep links with a non-blank share-project value to the project details screen.
 * getRoute captures the id value, and buildIntent wraps it in a FeedItem2 of TYPE_PROJECT, passing
 * the DeepLink source label to IntentFactory.projectDetailsWithSourceIntent.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;

public class ProjectShareLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String projectsQuery = data.getValue("share-project");

        return isPublicUri && !TextBlankUtils.isBlank(projectsQuery);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        // The id key is shared with the event, hotel, training and news links; which screen it
        // names is decided only by the share-project flag checked in matches.
        String id = data.getValue("id");
        return new ProjectShareIntentFactory(id);
    }

    private static class ProjectShareIntentFactory implements DeepLinkRoute {
        private final String id;

        public ProjectShareIntentFactory(String id) {
            this.id = id;
        }

        @Override
        public Intent buildIntent(Context context) {
            FeedItem2 feedItem = new FeedItem2(FeedType.TYPE_PROJECT);
            feedItem.id = id;
            return IntentFactory.projectDetailsWithSourceIntent(context, feedItem, "DeepLink");
        }
    }
}

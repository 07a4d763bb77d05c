/*
 * Routes public deep links with a non-blank share-training value to the training details screen.
 * getRoute captures the id value, and buildIntent wraps it in a FeedItem2 of TYPE_TRAINING,
 * passing the DeepLink source label to IntentFactory.trainingDetailsWithSourceIntent.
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

public class TrainingShareLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String trainingQuery = data.getValue("share-training");
        return isPublicUri && !TextBlankUtils.isBlank(trainingQuery);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        String id = data.getValue("id");
        return new TrainingShareIntentFactory(id);
    }

    private static class TrainingShareIntentFactory implements DeepLinkRoute {
        private final String id;

        public TrainingShareIntentFactory(String id) {
            this.id = id;
        }

        @Override
        public Intent buildIntent(Context context) {
            // A new item is made each time buildIntent runs, with TYPE_TRAINING fixed and the
            // link's id as its only field taken from the link, so one route can build several
            // intents.
            FeedItem2 feedItem = new FeedItem2(FeedType.TYPE_TRAINING);
            feedItem.id = id;
            return IntentFactory.trainingDetailsWithSourceIntent(context, feedItem, "DeepLink");
        }
    }
}

/*
 * Routes public deep links with a non-blank share-event value to the event details screen.
 * getRoute captures the id value, and buildIntent wraps it in a FeedItem2 of TYPE_EVENTS and opens
 * the event details through IntentFactory with the DeepLink source label.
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

public class EventShareLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String showEventsQuery = data.getValue("share-event");

        return isPublicUri && !TextBlankUtils.isBlank(showEventsQuery);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        String id = data.getValue("id");
        return new EventShareIntentFactory(id);
    }

    private static class EventShareIntentFactory implements DeepLinkRoute {

        private final String id;

        public EventShareIntentFactory(String id) {
            this.id = id;
        }

        @Override
        public Intent buildIntent(Context context) {
            // A new item is created on each buildIntent call, so building the intent twice yields
            // two separate items holding the same id.
            FeedItem2 feedItem = new FeedItem2(FeedType.TYPE_EVENTS);
            feedItem.id = id;
            return IntentFactory.eventDetailsIntent(context, feedItem, "DeepLink");
        }
    }
}

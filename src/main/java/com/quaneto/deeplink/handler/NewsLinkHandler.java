/*
 * Routes public deep links with a non-blank news value to the news details screen. getRoute
 * captures the id value, and buildIntent hands that raw string straight to
 * IntentFactory.newsDetailsIntent, with no FeedItem2 wrapper and no source label.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;

public class NewsLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String newsQuery = data.getValue("news");
        return isPublicUri && !TextBlankUtils.isBlank(newsQuery);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        String id = data.getValue("id");
        return new NewsIntentFactory(id);
    }

    private static class NewsIntentFactory implements DeepLinkRoute {
        private final String id;

        public NewsIntentFactory(String id) {
            this.id = id;
        }

        @Override
        public Intent buildIntent(Context context) {
            // The id reaches IntentFactory exactly as read from the link, without parsing.
            return IntentFactory.newsDetailsIntent(context, id);
        }
    }
}

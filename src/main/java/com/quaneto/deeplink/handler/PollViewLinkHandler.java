/*
 * Routes public deep links with a non-blank view-poll value to the poll description screen.
 * getRoute captures the pollId value, and buildIntent sets it as the id of a FeedItem2 of
 * TYPE_POLL, opened through IntentFactory with the DeepLink source label.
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

public class PollViewLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String shareGroupValue = data.getValue("view-poll");

        return isPublicUri && !TextBlankUtils.isBlank(shareGroupValue);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        // Matching uses view-poll while the id is read from the separate pollId key, so a
        // successful match does not ensure that this value is present.
        String pollId = data.getValue("pollId");
        return new PollViewIntentFactory(pollId);
    }

    private static class PollViewIntentFactory implements DeepLinkRoute {
        private final String pollId;

        public PollViewIntentFactory(String pollId) {
            this.pollId = pollId;
        }

        @Override
        public Intent buildIntent(Context context) {
            FeedItem2 feedItem = new FeedItem2(FeedType.TYPE_POLL);
            feedItem.id = pollId;
            return IntentFactory.pollDescriptionIntent(context,
                    feedItem, "DeepLink");
        }
    }
}

/*
 * Routes public deep links with a non-blank view-group value to the community info screen.
 * getRoute captures groupId, and buildIntent wraps it in a Community inside a FeedItem2 of
 * TYPE_COMMUNITY, passing the DeepLink source label to IntentFactory.communityInfoIntent.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;

public class GroupViewLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String shareGroupValue = data.getValue("view-group");

        return isPublicUri && !TextBlankUtils.isBlank(shareGroupValue);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        String groupId = data.getValue("groupId");
        return new GroupViewIntentFactory(groupId);
    }

    private static class GroupViewIntentFactory implements DeepLinkRoute {
        private final String groupId;

        public GroupViewIntentFactory(String groupId) {
            this.groupId = groupId;
        }

        @Override
        public Intent buildIntent(Context context) {
            // Here the id is given to a Community constructor instead of being assigned to the
            // item's id field, as the event, poll and project routes do.
            return IntentFactory.communityInfoIntent(context,
                    new FeedItem2(new Community(groupId), FeedType.TYPE_COMMUNITY),
                    "DeepLink");
        }
    }
}

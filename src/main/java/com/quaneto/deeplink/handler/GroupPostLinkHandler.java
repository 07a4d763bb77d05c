/*
 * Routes public deep links with a non-blank post-inGroup value to the post details screen opened
 * in group context. getRoute reads postId and groupId, the route keeps postId, and buildIntent
 * packs it into PostExtras with the DeepLink source and AppsListMode.GROUP_CONTEXT.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.PostExtras;
import com.quaneto.utils.TextBlankUtils;

public class GroupPostLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String postValue = data.getValue("post-inGroup");

        return isPublicUri && !TextBlankUtils.isBlank(postValue);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        String postId = data.getValue("postId");
        String groupId = data.getValue("groupId");

        return new GroupPostIntentFactory(postId, groupId);
    }

    private static class GroupPostIntentFactory implements DeepLinkRoute {

        private final String postId;

        public GroupPostIntentFactory(String postId, String groupId) {
            this.postId = postId;
        }

        @Override
        public Intent buildIntent(Context context) {
            // The group setting is conveyed by the fixed AppsListMode.GROUP_CONTEXT value, and
            // this call passes no group id to the intent.
            return IntentFactory.postDetailsIntent(context, new PostExtras(postId, "DeepLink", AppsListMode.GROUP_CONTEXT));
        }
    }
}

/*
 * Routes public deep links flagged with a non-blank author-profile value to the profile details
 * screen of one author. matches checks the flag, getRoute reads the authorId value, and the
 * returned route keeps that id until buildIntent passes it to IntentFactory.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;

public class AuthorProfileLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String authorProfileQuery = data.getValue("author-profile");

        return isPublicUri && !TextBlankUtils.isBlank(authorProfileQuery);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {

        // authorId is not checked here, so a link without it still yields a route holding whatever
        // getValue returned.
        String authorId = data.getValue("authorId");

        return new AuthorProfileIntentFactory(authorId);
    }

    private static class AuthorProfileIntentFactory implements DeepLinkRoute {

        private final String authorId;

        public AuthorProfileIntentFactory(String authorId) {
            this.authorId = authorId;
        }

        @Override
        public Intent buildIntent(Context context) {
            return IntentFactory.profileDetailsByIdIntent(context, authorId);
        }
    }
}

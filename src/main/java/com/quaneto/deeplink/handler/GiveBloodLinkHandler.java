/*
 * Routes public deep links with a non-blank give-blood value to the give blood introduction
 * screen; no value from the link is passed on, so getRoute returns a route with no state.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;

public class GiveBloodLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String addIdeaQuery = data.getValue("give-blood");
        return isPublicUri && !TextBlankUtils.isBlank(addIdeaQuery);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        return new GiveBloodIntentFactory();
    }

    private static class GiveBloodIntentFactory implements DeepLinkRoute {

        @Override
        public Intent buildIntent(Context context) {
            // Both boolean flags are passed as false for every introduction opened from a link.
            return IntentFactory.giveBloodIntroductionIntent(context, false, false);
        }
    }
}

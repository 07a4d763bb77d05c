/*
 * Routes public deep links with a non-blank donate value to the donation router screen, passing
 * the link's type and id values through unchanged. getRoute reads both values while routing, and
 * the returned route hands them to DonateRouterActivity.createIntent when buildIntent is called.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.ui.activity.DonateRouterActivity;
import com.quaneto.utils.TextBlankUtils;

public class DonateLinkHandler implements DeepLinkMatcher {
    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String donateQuery = data.getValue("donate");
        return isPublicUri && !TextBlankUtils.isBlank(donateQuery);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        // Neither value is checked here; both are forwarded exactly as getValue returned them.
        String type = data.getValue("type");
        String id = data.getValue("id");

        return new DonateIntentFactory(type, id);
    }

    private static class DonateIntentFactory implements DeepLinkRoute {
        private final String type;
        private final String id;

        DonateIntentFactory(String type, String id) {
            this.type = type;
            this.id = id;
        }

        @Override
        public Intent buildIntent(Context context) {
            return DonateRouterActivity.createIntent(context, type, id);
        }
    }
}

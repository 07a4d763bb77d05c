/*
 * Recognises public deep links that carry an e-plus-membership-flow or e-plus-membership-card
 * value and routes them to the ambulance membership router screen. matches decides whether the
 * link applies, and getRoute returns a route whose buildIntent makes the intent, using no other
 * value from the link.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.ui.activity.AmbulanceMembershipRouterActivity;
import com.quaneto.utils.TextBlankUtils;

public class AmbulanceMembershipLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String membershipQuery = data.getValue("e-plus-membership-flow");

        String membershipCardQuery = data.getValue("e-plus-membership-card");


        // Both keys are read before the check, and either one being non-blank is enough; a URI
        // that is not public never matches, whatever its values.
        return isPublicUri && (!TextBlankUtils.isBlank(membershipQuery) || !TextBlankUtils.isBlank(membershipCardQuery));
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        return new AmbulanceMembershipIntentFactory();
    }

    private static class AmbulanceMembershipIntentFactory implements DeepLinkRoute {

        @Override
        public Intent buildIntent(Context context) {
            return AmbulanceMembershipRouterActivity.createIntent(context);
        }
    }
}

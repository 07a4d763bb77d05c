/*
 * Routes public deep links that carry a non-blank membership-flow or membership-card value to the
 * membership router screen, with no recruiter. getRoute uses no other value from the link and
 * returns a route with no state.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.ui.activity.MembershipRouterActivity;
import com.quaneto.utils.TextBlankUtils;

public class MembershipFlowLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String membershipQuery = data.getValue("membership-flow");

        String membershipCardQuery = data.getValue("membership-card");


        return isPublicUri && (!TextBlankUtils.isBlank(membershipQuery) || !TextBlankUtils.isBlank(membershipCardQuery));
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        return new MembershipFlowIntentFactory();
    }

    private static class MembershipFlowIntentFactory implements DeepLinkRoute {

        @Override
        public Intent buildIntent(Context context) {
            // The null argument fills the recruiter slot that MembershipRecruiterLinkHandler fills
            // with a recruiterId; this route opens the flow without one.
            return MembershipRouterActivity.createIntent(context, null);
        }
    }
}

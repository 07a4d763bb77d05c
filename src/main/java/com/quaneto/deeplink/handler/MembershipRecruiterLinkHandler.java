/*
 * Routes public deep links with a non-blank membership-recruiter value into the membership router
 * screen on behalf of a recruiter. getRoute reads recruiterId and organizationId, the route keeps
 * the recruiter id, and buildIntent passes it to MembershipRouterActivity.createIntent, the same
 * entry point the plain membership flow calls with null.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.ui.activity.MembershipRouterActivity;
import com.quaneto.utils.TextBlankUtils;

public class MembershipRecruiterLinkHandler implements DeepLinkMatcher {
    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String membershipRecruiter = data.getValue("membership-recruiter");
        return isPublicUri && !TextBlankUtils.isBlank(membershipRecruiter);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {

        // recruiterId is not checked, so a link without it still matches and reaches createIntent
        // with whatever getValue returned.
        String recruiterId = data.getValue("recruiterId");

        String organizationId = data.getValue("organizationId");

        return new MembershipRecruiterIntentFactory(recruiterId, organizationId);
    }

    private static class MembershipRecruiterIntentFactory implements DeepLinkRoute {
        private String recruiterId;

        public MembershipRecruiterIntentFactory(String recruiterId, String organizationId) {
            this.recruiterId = recruiterId;
        }

        @Override
        public Intent buildIntent(Context context) {
            return MembershipRouterActivity.createIntent(context, recruiterId);
        }
    }
}

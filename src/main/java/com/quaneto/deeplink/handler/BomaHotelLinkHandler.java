/*
 * Routes public deep links with a non-blank share-boma-hotel value to the Boma hotel details
 * screen. getRoute captures the id value, and buildIntent later wraps it in a FeedItem2 of
 * TYPE_BOMA_HOTELS so that IntentFactory can open the details tagged with the DeepLink source.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.enums.FeedType;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;

public class BomaHotelLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String shareBomaHotel = data.getValue("share-boma-hotel");
        return isPublicUri && !TextBlankUtils.isBlank(shareBomaHotel);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        String id = data.getValue("id");
        return new BomaHotelIntentFactory(id);
    }

    private static class BomaHotelIntentFactory implements DeepLinkRoute {
        private final String id;

        public BomaHotelIntentFactory(String id) {
            this.id = id;
        }

        @Override
        public Intent buildIntent(Context context) {
            // Only the type and the id are set on the item, and the source label is fixed as
            // DeepLink, so no other value from the link reaches this call.
            FeedItem2 feedItem2 = new FeedItem2(FeedType.TYPE_BOMA_HOTELS);
            feedItem2.id = id;
            return IntentFactory.bomaHotelsDetailsWithSourceIntent(context, feedItem2, "DeepLink");
        }
    }
}

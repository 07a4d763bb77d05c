/*
 * Routes public deep links with a non-blank entity-view value to a details screen chosen by a
 * numeric entity type. getRoute reads entityId, entityType and organizationId, converting the type
 * to an int, and the route turns that int into a FeedType when it is constructed. buildIntent then
 * builds a FeedItem2 holding the id and organization and picks the intent by switching on that
 * type.
 */
package com.quaneto.deeplink.handler;

import android.content.Context;
import android.content.Intent;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkMatcher;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;

public class EntityViewLinkHandler implements DeepLinkMatcher {

    @Override
    public boolean matches(DeepLinkData data, boolean isPublicUri) {
        String entityViewValue = data.getValue("entity-view");

        return isPublicUri && !TextBlankUtils.isBlank(entityViewValue);
    }

    @Override
    public DeepLinkRoute getRoute(DeepLinkData data) {
        String entityId = data.getValue("entityId");
        // Integer.valueOf throws NumberFormatException when entityType is missing or is not a
        // decimal integer, so this parse can fail during routing, before any route exists.
        int id = Integer.valueOf(data.getValue("entityType"));
        String organizationId = data.getValue("organizationId");
        return new EntityViewIntentFactory(entityId, id, organizationId);
    }

    private static class EntityViewIntentFactory implements DeepLinkRoute {
        private FeedType entityType;
        private String entityId;
        private String organizationId;

        public EntityViewIntentFactory(String entityId, int id, String organizationId) {
            this.entityId = entityId;
            this.entityType = FeedType.getTypeForId(id);
            this.organizationId = organizationId;
        }

        @Override
        public Intent buildIntent(Context context) {

            FeedItem2 feedItem2 = new FeedItem2(entityType);
            feedItem2.setId(entityId);
            feedItem2.setOrganization(new Organization(organizationId));

            Intent intent = null;
            // Only TYPE_GIVE_BLOOD maps to an intent; for any other type the method returns null.
            switch (entityType) {
                case TYPE_GIVE_BLOOD:
                    intent = IntentFactory.giveBloodDetailsIntent(context, feedItem2);
                    break;
            }
            return intent;
        }
    }
}

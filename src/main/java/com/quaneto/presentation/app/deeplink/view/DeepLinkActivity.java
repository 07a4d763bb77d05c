/*
 * Turns a deep-link URI into the Intent for one item's detail screen. parseIntent hands the URI to
 * buildDeepLinkIntent, which picks the screen from the first path segment and uses the second as
 * the item id. openMainScreen opens the splash screen instead.
 */
package com.quaneto.presentation.app.deeplink.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quaneto.deeplink.ui.DeepLinkView;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.ui.activity.SplashActivity;
import com.quaneto.utils.IntentFactory;

import java.util.List;

public class DeepLinkActivity extends com.quaneto.deeplink.ui.DeepLinkActivity implements DeepLinkView {

    @Override
    protected Intent parseIntent(Uri data) {
        return buildDeepLinkIntent(this, data);
    }

    /**
     * Needs at least two path segments; anything after the second is ignored. Example:
     * "/events/42" gives ["events", "42"], so eventDetailsGroupIntent gets FeedItem2("42",
     * TYPE_EVENTS). "/events" alone, or an unknown first segment such as "/videos/42", returns
     * null.
     */
    public static Intent buildDeepLinkIntent(Context context, Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments == null || pathSegments.isEmpty()
                || pathSegments.size() <= 1) {
            return null;
        }

        String entityId = pathSegments.get(1);

        switch (pathSegments.get(0)) {
            case "events": return IntentFactory.eventDetailsGroupIntent(
                    context, new FeedItem2(entityId, FeedType.TYPE_EVENTS));
            case "trainings": return IntentFactory.trainingDetailsIntent(
                    context, new FeedItem2(entityId, FeedType.TYPE_TRAINING));
            case "emergencies": return IntentFactory.emergencyDetailsIntent(
                    context, new FeedItem2(entityId, FeedType.TYPE_EMERGENCY));
            case "products": return IntentFactory.marketDetailsIntent(
                    context, new FeedItem2(entityId, FeedType.TYPE_MARKET));
            // News is the one case that passes the bare id rather than a FeedItem2.
            case "news": return IntentFactory.newsDetailsIntent(
                    context, entityId);
            default:
                return null;
        }
    }

    @Override
    public void openMainScreen() {
        Intent intent = SplashActivity.createIntent(this);
        startActivity(intent);
        // Finishing keeps this activity off the back stack, so Back from the splash screen does
        // not return here.
        finish();
    }
}

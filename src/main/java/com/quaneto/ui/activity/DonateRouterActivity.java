/*
 * Turns a donate target, given as a type string and an id, into a launch of the donation screen,
 * then closes itself. createIntent packs both values as extras and onCreate reads them back. For
 * "Project" and "Emergency", onCreate has requestDonation load the feed item by id before opening
 * the screen. "RC" opens it with no item, and any other type just finishes.
 */
package com.quaneto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.di.component2.ActivityComponentImpl;
import com.quaneto.enums.FeedType;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.query.entity.KeyedEntityLoader;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class DonateRouterActivity extends BaseActivity {

    /**
     * Set by the inject call in onCreate; requestDonation needs it, so injection must happen
     * before the switch.
     */
    KeyedEntityLoader entityLoader;

    public static Intent createIntent(Context context, String targetType, String targetId) {
        Intent intent = new Intent(context, DonateRouterActivity.class);
        intent.putExtra("extraType", targetType);
        intent.putExtra("extraId", targetId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.donate);

        ActivityComponentImpl.ComponentBuilder injectorBuilder = ActivityComponentImpl.create();
        injectorBuilder.dependencies(getAppComponent());
        injectorBuilder.build().inject(this);

        String type = getIntent().getStringExtra("extraType");
        String id = getIntent().getStringExtra("extraId");

        switch (type) {
            case "Project":
                requestDonation(FeedType.TYPE_PROJECT, id);
                break;
            case "Emergency":
                requestDonation(FeedType.TYPE_EMERGENCY, id);
                break;
            case "RC":
                // Passing null means the donate screen gets no feed item.
                startActivity(IntentFactory.donateIntent(this, null));
                finish();
                break;
            default:
                finish();
        }
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_with_progressbar;
    }

    /**
     * Points the loader at this context, picks the endpoint from the feed type and sets the id as
     * key before execute. onNext hands the loaded item to the donate intent and finishes. onError
     * only finishes, so a failed load closes the router with nothing shown.
     */
    void requestDonation(FeedType feedType, String id) {

        entityLoader.setContext(this);
        entityLoader.setEndpointFromType(feedType);
        entityLoader.setKey(id);
        entityLoader.execute(new ResultConsumer<FeedItem2>() {
                @Override
                public void onNext(FeedItem2 item2) {
                    startActivity(IntentFactory.donateIntent(DonateRouterActivity.this, item2));
                    finish();
                }

                @Override
                public void onError(Throwable error) {
                    finish();
                }
            });
    }
}

/*
 * Opens the right screen for a community id from the intent, with no UI of its own. onCreate
 * injects the details task and calls openCommunity, which fetches the community and stores it in
 * ContactCache. It then starts the details screen for members, moderators and owners, or the info
 * screen for anyone else. The activity finishes after either screen is started, and also when the
 * fetch fails.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quaneto.PositionInApplication;
import com.quaneto.di.community.CommunityComponentImpl;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.di.provider.AppComponent;
import com.quaneto.enums.CommunityRole;
import com.quaneto.enums.FeedType;
import com.quaneto.cache.ContactCache;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.usecase.feature.community.task.FetchCommunityDetailsTask;
import com.quaneto.orm.feed.Community;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.utils.IntentFactory;

public class CommunityChooserActivity extends AppCompatActivity {

    /**
     * Holds the details request so onDestroy can dispose it.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    FetchCommunityDetailsTask communityDetailsTask;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void openCommunity(String communityId, String source) {
        communityDetailsTask.setCommunityId(communityId);
        disposables.add(communityDetailsTask.execute(new ResultConsumer<Object>() {
            @Override
            public void onNext(Object item) {
                // The result is cast to Community, so the task must deliver one.
                Community result = (Community) item;
                // The cache is updated before the isFinishing check, so the fetched community is
                // stored even when no screen is opened.
                ContactCache.getInstance(CommunityChooserActivity.this).update(CommunityChooserActivity.this, result);
                if (isFinishing()) {
                    return;
                }
                // For example, ROLE_MODERATOR opens community details, while any other role, null
                // included, opens community info built from just the type and id.
                if (result.getRole() == CommunityRole.ROLE_MEMBER
                        || result.getRole() == CommunityRole.ROLE_MODERATOR
                        || result.getRole() == CommunityRole.ROLE_OWNER) {
                    startActivity(IntentFactory.communityDetailsIntent(CommunityChooserActivity.this, FeedType.TYPE_COMMUNITY, communityId, source));
                } else {
                    FeedItem2 feedItem = new FeedItem2();
                    feedItem.setType(FeedType.TYPE_COMMUNITY);
                    feedItem.id = communityId;
                    startActivity(IntentFactory.communityInfoIntent(CommunityChooserActivity.this, feedItem, source));
                }
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // A failed fetch closes the activity without a message.
                finish();
            }
        }));
    }

    private AppComponent getAppComponent() {
        return ((PositionInApplication) getApplication()).getAppComponent();
    }

    /**
     * A new AppModule is made on each call and is given to the builder as its community module.
     */
    public AppModule getActivityModule() {
        return new AppModule(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommunityComponentImpl.CommunityComponentBuilder builder = CommunityComponentImpl.builder();
        builder.setAppComponent(getAppComponent());
        builder.setCommunityModule(getActivityModule());
        builder.build().inject(this);

        openCommunity(getIntent().getStringExtra("com.sarcs.members.EXTRA_COMMUNITY_ID"), getIntent().getStringExtra(
                "com.sarcs.members.EXTRA_SOURCE"));
    }

}

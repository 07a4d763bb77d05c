/*
 * Opens one news post in a single fragment container. The two intent builders store the post id
 * and an optional jump-to-comment flag as extras, and onFirstLaunch reads them back and adds
 * NewsDetailsFragment. That fragment's setupComponent calls buildComponent to get its injector.
 */
package com.quaneto.common.app.news.view;

import android.content.Context;
import android.content.Intent;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.core.di.components.news.ComponentFactory;
import com.quaneto.core.di.components.news.NewsDetailsComponent;
import com.sarcs.members.R;

public class NewsDetailsActivity extends BaseActivity {

    public static Intent newIntent(Context context, String newsItemId) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("NEWS_ITEM_ID", newsItemId);
        return intent;
    }

    /**
     * Same as newIntent plus the flag. newIntent leaves the flag out, so onFirstLaunch reads false
     * for it.
     */
    public static Intent newCommentIntent(Context context, String newsItemId, boolean goToComment) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("NEWS_ITEM_ID", newsItemId);
        intent.putExtra("com.sarcs.members.EXTRA_FROM_COMMENT", goToComment);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment_container;
    }

    @Override
    protected void onFirstLaunch() {
        // The extra keys here must match the ones written by the two builders above.
        addFragment(R.id.fragment_container,
                NewsDetailsFragment.newInstance(getIntent().getStringExtra("NEWS_ITEM_ID"),
                        getIntent().getBooleanExtra("com.sarcs.members.EXTRA_FROM_COMMENT", false))
        );
    }

    public NewsDetailsComponent buildComponent() {
        return ComponentFactory.builder()
                .applicationComponent(getAppComponent())
                .build();
    }
}

package com.quaneto.common.app.post.view;

import android.content.Context;
import android.content.Intent;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.enums.Visibility;
import com.quaneto.di.postdetails.PostDetailsComponent;
import com.quaneto.di.postdetails.PostDetailsComponentImpl;
import com.quaneto.ui.view.AppsListMode;
import com.quaneto.utils.PostExtras;
import com.sarcs.members.R;

import java.util.Map;

/**
 * Hosts PostDetailsFragment in a single container. The PostExtras of the intent give the
 * fragment its post id, access type, source, view context and comment flag.
 */
public class PostDetailsActivity extends BaseActivity {

    public static Intent newIntent(Context context, PostExtras extras) {
        Intent intent = new Intent(context, PostDetailsActivity.class);
        intent.putExtra("com.sarcs.members.EXTRA_POST_EXTRAS", extras);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment_container;
    }

    /**
     * Keys missing from the extras give a null value, and a missing comment flag reads as false.
     */
    @Override
    protected void onFirstLaunch() {
        PostExtras extras = (PostExtras) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_POST_EXTRAS");
        Map<String, Object> params = extras.getParams();
        addFragment(R.id.fragment_container,
                PostDetailsFragment.newInstance((String) params.get("POST_ITEM_ID"),
                        (Visibility) params.get("COMMUNITY_ACCESS_TYPE"),
                        (String) params.get("SOURCE"),
                        (AppsListMode) params.get("VIEW_CONTEXT"),
                        Boolean.TRUE.equals(params.get("EXTRA_FROM_COMMENT"))));
    }

    /**
     * PostDetailsFragment injects itself through this component in setupComponent.
     */
    public PostDetailsComponent buildComponent() {
        return PostDetailsComponentImpl.builder()
                .setAppComponent(getAppComponent())
                .build();
    }
}

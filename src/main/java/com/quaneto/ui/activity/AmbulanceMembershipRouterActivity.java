/*
 * Decides where the ambulance membership entry point leads. It shows a progress layout and has the
 * injected FollowPresenter load the membership. When progress is hidden, it opens the membership
 * card if MembershipHolder now holds a membership, or the plans list otherwise. attachView runs
 * before load so the presenter has a view to report to.
 */
package com.quaneto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.controllers.MembershipHolder;
import com.quaneto.di.activity.ActivityComponentImpl;
import com.quaneto.ui.activity.follow.FollowPresenter;
import com.quaneto.ui.activity.follow.FollowView;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import javax.inject.Inject;

public class AmbulanceMembershipRouterActivity extends BaseActivity implements FollowView {

    public static Intent createIntent(Context context) {
        return new Intent(context, AmbulanceMembershipRouterActivity.class);
    }

    @Inject FollowPresenter presenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is built and injected before presenter is used, since the field is null
        // until then.
        ActivityComponentImpl.ActivityComponentBuilder builder = ActivityComponentImpl.builder();
        builder.setActivityModule(getAppModule());
        builder.setComponent(getAppComponent());
        builder.build().injectAmbulanceMembershipRouterActivity(this);

        presenter.attachView(this);
        presenter.load();
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_with_progressbar;
    }

    @Override protected int getMenuResId() {
        return 0;
    }

    /**
     * Routing reads the holder, so it depends on showResult having stored the membership before
     * progress is hidden. Both branches finish this activity, so going back skips it.
     */
    @Override public void hideProgress() {
        if (MembershipHolder.getInstance().hasMembership()) {
            startActivity(IntentFactory.ambulanceMembershipCardIntent(this));
            finish();
        } else {
            startActivity(IntentFactory.ambulanceMembershipPlansIntent(this, true));
            finish();
        }
    }

    @Override public void showError() {

    }

    /**
     * Stores the loaded membership in the shared holder that hideProgress checks.
     */
    @Override public void showResult(Membership membership) {
        MembershipHolder.getInstance().setMembership(membership);
    }


}

/*
 * Hosts BranchSelectFragment so the user can pick a branch, then returns the choice to the caller.
 * createIntent stores a LoadState under an extra key, and setupToolbar reads it back under the
 * same key to build the fragment. As the fragment's Listener, the activity builds the injection
 * component from the application's component and, on a result, finishes with RESULT_OK and the
 * PageResult in the result intent.
 */
package com.quaneto.authentication.branch.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quaneto.app.BaseApplication;
import com.quaneto.h.g.c.branch.AuthBranchComponent;
import com.quaneto.h.g.c.branch.BranchInjector;
import com.quaneto.authentication.AuthenticationBaseActivity;
import com.quaneto.authentication.paging.model.LoadState;
import com.quaneto.authentication.paging.model.PageResult;
import com.sarcs.members.R;

public class ProfileBranchSelectActivity extends AuthenticationBaseActivity implements BranchSelectFragment.Listener {

    /*================================================
     * Initilization and LifeCycle
     *===============================================*/

    private void setupToolbar() {
        // This creates and shows the branch fragment; the extra key must match the one written by
        // createIntent.
        final Fragment fragment = BranchSelectFragment.newInstance((LoadState) getIntent().getSerializableExtra("EXTRA_INIT_STATE_MODEL"));
        showFragment(fragment, false);
    }

    public static Intent createIntent(Context packageContext, LoadState loadState) {
        final Intent intent = new Intent(packageContext, ProfileBranchSelectActivity.class);
        intent.putExtra("EXTRA_INIT_STATE_MODEL", loadState);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            setupToolbar();
        }
    }

    /*================================================
     * AuthenticationBaseActivity
     *===============================================*/

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication;
    }

    @Override
    public BranchInjector buildComponent() {
        // This throws ClassCastException unless the application object is a BaseApplication.
        return AuthBranchComponent
                .builder()
                .appComponent(((BaseApplication) getApplication()).getAppComponent())
                .build();
    }

    /*================================================
     * BranchSelectFragment.Listener
     *===============================================*/

    @Override
    public void onBranchSelected(PageResult resultModel) {
        final Intent intent = new Intent();
        // The caller reads the chosen branch from "EXTRA_RESULT_MODEL" in the result intent.
        intent.putExtra("EXTRA_RESULT_MODEL", resultModel);
        setResult(RESULT_OK, intent);
        finish();
    }
}

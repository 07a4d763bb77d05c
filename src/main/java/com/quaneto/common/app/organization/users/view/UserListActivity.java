/*
 * Abstract host that puts a UserListFragment into one fragment container on first launch and
 * builds the Dagger component that fragment injects itself from; subclasses decide what selecting
 * a user does.
 */
package com.quaneto.common.app.organization.users.view;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.di.component.DaggerMainComponent;
import com.quaneto.di.component.UiMembersInjector;
import com.sarcs.members.R;

public abstract class UserListActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment_container;
    }

    @Override
    protected void onFirstLaunch() {
        // newInstance sets no arguments, so the fragment searches with an empty organization id.
        addFragment(R.id.fragment_container, UserListFragment.newInstance());
    }

    public UiMembersInjector createComponent() {
        return DaggerMainComponent.builder().applicationComponent(getAppComponent()).build();
    }

    /**
     * Called with the id of the tapped member.
     */
    public abstract void onUserSelected(String userId);
}

/*
 * Shows the users of one organization: on first launch it adds a list fragment scoped to the
 * organization id read from the launching intent, and selecting a user opens that user's profile
 * details screen.
 */
package com.quaneto.presentation.app.organization.users.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.quaneto.common.app.organization.users.view.UserListActivity;
import com.quaneto.common.app.organization.users.view.UserListFragment;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class PeopleListActivity extends UserListActivity {
    @Override
    protected void onFirstLaunch() {
        final UserListFragment fragment = UserListFragment.newInstanceForOrganization(getOrganizationId());
        addFragment(R.id.fragment_container, fragment);
    }

    protected String getOrganizationId() {
        final Intent intent = getIntent();
        // With no intent the list gets an empty string; if the intent lacks the extra,
        // getStringExtra returns null and that null is passed on.
        return intent != null ? intent.getStringExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID") : "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onUserSelected(String id) {
        startActivity(IntentFactory.profileDetailsByIdIntent(this, id));
    }
}

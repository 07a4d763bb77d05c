/*
 * Base screen for viewing a user profile: it supplies the profile layout and, on first launch,
 * adds a ProfileDetailsFragment built from the profile and organization name carried in its
 * Intent. The static factories write those extras under the same keys that onFirstLaunch reads, so
 * the key strings must stay identical in all three places. Subclasses supply navigation to
 * editors, other profiles and experience or language details, plus content refresh and public
 * versus private profile display.
 */
package com.quaneto.common.app.profile.details.view;

import android.content.Context;
import android.content.Intent;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.WorkExperience;
import com.quaneto.orm.feed.UserProfile;
import com.sarcs.members.R;

abstract public class BaseProfileDetailsActivity extends BaseActivity {

    abstract public void openSkillsEditor(String skills);
    abstract public void openVolunteeringEditor(String volunteering);
    abstract public void openProfile(String userId);
    abstract public void refreshContent();
    abstract public void openExperienceDetails(WorkExperience workExperience);
    abstract public void openLanguageDetails(LanguageProfile languageProfile);

    /**
     * A null profile leaves EXTRA_PROFILE absent, so onFirstLaunch hands the fragment a null
     * profile.
     */
    public static <A extends BaseProfileDetailsActivity> Intent createIntent(Context packageContext, Class<A> activityClass, UserProfile userProfile) {
        Intent intent = new Intent(packageContext, activityClass);
        if (userProfile != null) {
            intent.putExtra("EXTRA_PROFILE", userProfile);
        }
        return intent;
    }
    abstract public void showProfile(UserProfile userProfile);
    abstract public void showPrivateProfile(UserProfile userProfile);

    public static <A extends BaseProfileDetailsActivity> Intent createIntentWithOrganization(Context packageContext, Class<A> activityClass, UserProfile userProfile, String organizationName) {
        Intent intent = new Intent(packageContext, activityClass);
        if (userProfile != null) {
            intent.putExtra("EXTRA_PROFILE", userProfile);
        }
        // Written even when null; the plain createIntent never writes it, so the fragment then
        // receives a null organization name.
        intent.putExtra("PROFILE_ORGANIZATION_NAME", organizationName);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    protected void onFirstLaunch() {
        // getSerializableExtra only finds the profile if it was stored as a Serializable extra
        // under EXTRA_PROFILE.
        addFragment(R.id.fragment_container, ProfileDetailsFragment.newInstance((UserProfile)getIntent().getSerializableExtra("EXTRA_PROFILE"), getIntent().getStringExtra("PROFILE_ORGANIZATION_NAME")));
    }
}

/*
 * Supplies navigation for the shared profile details screen: each callback from the base class
 * becomes an intent from IntentFactory that starts the matching screen. Only the report flow waits
 * for a result: it launches with request code 4081 and shows a confirmation message when that
 * request returns RESULT_OK.
 */
package com.quaneto.presentation.app.profile.view;

import android.app.Activity;
import android.content.Intent;

import com.quaneto.common.app.profile.details.view.BaseProfileDetailsActivity;
import com.quaneto.model3.LanguageProfile;
import com.quaneto.model3.WorkExperience;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.orm.feed.Member;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class ProfileDetailsActivity extends BaseProfileDetailsActivity {

    @Override
    public void openExperienceDetails(WorkExperience experience) {
        startActivity(IntentFactory.modifyExperienceIntent(this, experience));
    }

    @Override
    public void refreshContent() {
        // This refresh callback opens the profile editor instead of reloading the screen.
        startActivity(IntentFactory.editProfileIntent(this));
    }

    @Override
    public void showProfile(UserProfile userProfile) {
        // Only id, name and avatar are copied into the Member that seeds the chat screen.
        Member user = new Member(userProfile.getId(), userProfile.getName(), userProfile.getAvatar());

        startActivity(IntentFactory.chatIntentForUser(this, user));
    }

    @Override
    public void showPrivateProfile(UserProfile userProfile) {
        startActivityForResult(IntentFactory.reportUserIntent(this, userProfile), 4081);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first; any other request code or a cancelled report is
        // ignored here.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 4081 && resultCode == Activity.RESULT_OK) {
            ErrorDispatcher.getInstance(this).showMessage(getString(R.string.report_sent));
        }
    }

    @Override
    public void openSkillsEditor(String skills) {
        startActivity(IntentFactory.modifySkillsIntent(this, skills));
    }

    @Override
    public void openVolunteeringEditor(String volunteering) {
        startActivity(IntentFactory.modifyVolunteeringIntent(this, volunteering));
    }

    @Override
    public void openProfile(String userId) {
        startActivity(IntentFactory.profileIntent(this, userId));
    }

    @Override
    public void openLanguageDetails(LanguageProfile item) {
        startActivity(IntentFactory.modifyLanguageProfileIntent(this, item));
    }
}

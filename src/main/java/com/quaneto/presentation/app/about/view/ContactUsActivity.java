/*
 * Fills the same about-screen hooks as AppAboutActivity, but hosts ContactUsFragment2 for an
 * organization id taken from the launching intent. The fallback contacts are phone and email only.
 * Email, link and dial intents start only when they resolve, navigation uses the same fixed
 * coordinate, and the website intent is started without a resolve check.
 */
package com.quaneto.presentation.app.about.view;

import android.content.Intent;

import com.quaneto.contact.ContactDetail;
import com.quaneto.contact.ContactInfo;
import com.quaneto.common.app.about.view.AboutActivity;
import com.quaneto.common.app.about.view.ContactUsFragment2;
import com.quaneto.helpers.DeviceUtils;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class ContactUsActivity extends AboutActivity {
    @Override
    protected void onFirstLaunch() {
        // organizationId is not declared here. If the extra is missing it is null, and it is
        // passed on to the fragment as is.
        organizationId = getIntent().getStringExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID");
        addFragment(R.id.fragment_container, ContactUsFragment2.newInstance(organizationId));
    }

    @Override
    protected ContactInfo getContactItems() {
        // A non-null parent result wins, and otherwise only the phone and email entries are built
        // from resources.
        if (super.getContactItems() == null) {
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.addDetail(new ContactDetail(getString(R.string.tel), getString(R.string.about_phone_number), ContactDetail.ContactType.PHONE));
            contactInfo.addDetail(new ContactDetail(getString(R.string.email), getString(R.string.about_email), ContactDetail.ContactType.EMAIL));
            return contactInfo;
        } else {
            return super.getContactItems();
        }
    }

    @Override
    protected void openEmail(String email) {
        // Subject and body are passed as empty strings.
        Intent intent = IntentFactory.mailtoIntent(email, "", "");
        if (IntentFactory.canResolveIntent(this, intent)) {
            startActivity(intent);
        }
    }

    @Override
    protected void openLink(String url) {
        Intent intent = IntentFactory.webUrlIntent(this, url);
        if (IntentFactory.canResolveIntent(this, intent)) {
            startActivity(intent);
        }
    }

    @Override
    protected void dialNumber(String phoneNumber) {
        Intent intent = IntentFactory.dialIntent(phoneNumber);
        if (IntentFactory.canResolveIntent(this, intent)) {
            startActivity(intent);
        }
    }

    @Override
    public void showMainActivities() {
        startActivity(IntentFactory.mainActivitiesIntent(this));
    }

    @Override
    public void showNavigation() {
        if (DeviceUtils.isNavigationAvailable(this)) {
            // The fixed coordinate is passed directly as latitude and longitude.
            startActivity(IntentFactory.navigationIntent(-25.744031, 28.2296673));
        }
    }

    @Override
    public void showWebsite() {
        // Started without the canResolveIntent check that the email, link and dial handlers use.
        startActivity(IntentFactory.webUrlIntent(this, getString(R.string.already_a_member_website)));
    }
}

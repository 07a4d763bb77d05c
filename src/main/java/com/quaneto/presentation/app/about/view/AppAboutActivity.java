/*
 * Fills the shared about screen's hooks for this app: it hosts AppAboutFragment, supplies fallback
 * contact details, and turns taps into external intents. The email, link, phone and website
 * intents start only when an installed activity can resolve them. Navigation starts only when
 * DeviceUtils reports it available, and it goes to a fixed coordinate. The main activities intent
 * is started directly.
 */
package com.quaneto.presentation.app.about.view;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.quaneto.app.BaseApplication;
import com.quaneto.analytics.event.AboutEvent;
import com.quaneto.contact.ContactDetail;
import com.quaneto.contact.ContactInfo;
import com.quaneto.common.app.about.view.AboutActivity;
import com.quaneto.common.app.about.view.AppAboutFragment;
import com.quaneto.helpers.DeviceUtils;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class AppAboutActivity extends AboutActivity {

    @Override
    protected void onFirstLaunch() {
        addFragment(R.id.fragment_container, AppAboutFragment.newInstance());
    }

    @Override
    protected ContactInfo getContactItems() {
        // super.getContactItems() may be called twice, and a non-null result from it wins. Only
        // when it is null are three entries built from string resources, in the order phone,
        // email, fax.
        if (super.getContactItems() == null) {
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.addDetail(new ContactDetail(getString(R.string.tel), getString(R.string.about_phone_number), ContactDetail.ContactType.PHONE));
            contactInfo.addDetail(new ContactDetail(getString(R.string.email), getString(R.string.about_email), ContactDetail.ContactType.EMAIL));
            contactInfo.addDetail(new ContactDetail(getString(R.string.fax), getString(R.string.about_phone_fax), ContactDetail.ContactType.FAX));
            return contactInfo;
        } else {
            return super.getContactItems();
        }
    }

    @Override
    protected void openEmail(String email) {
        ((BaseApplication) getApplication()).getAppComponent().getAnalytics().track(new AboutEvent("DirectEmailAbout"));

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
        // Started directly, with no canResolveIntent check.
        startActivity(IntentFactory.mainActivitiesIntent(this));
    }

    @Override
    public void showNavigation() {
        if (DeviceUtils.isNavigationAvailable(this)) {
            // The LatLng only holds latitude -25.744031 and longitude 28.2296673, which are passed
            // on as two doubles.
            final LatLng SOUTH_AFRICA = new LatLng(-25.744031, 28.2296673);
            startActivity(IntentFactory.navigationIntent(SOUTH_AFRICA.latitude, SOUTH_AFRICA.longitude));
        }
    }
    @Override
    public void showWebsite() {
        // The address comes from a string resource, and nothing starts if no app resolves it.
        Intent intent = IntentFactory.webUrlIntent(this, getString(R.string.already_a_member_website));
        if (IntentFactory.canResolveIntent(this, intent)) {
            startActivity(intent);
        }
    }
}

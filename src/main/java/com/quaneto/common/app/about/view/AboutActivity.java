/*
 * Base screen for the about section. It reads the contact details and the organization id from the
 * launching intent, and builds the dependency component that its fragments inject themselves from.
 * Subclasses supply the navigation, website, email, link and dialing actions. ContactUsFragment2
 * reads the contacts through getContactItems and is added by showContactUs with the stored
 * organization id.
 */
package com.quaneto.common.app.about.view;

import android.os.Bundle;

import com.quaneto.app.di.component.about.AboutComponent;
import com.quaneto.app.di.component.about.DaggerAboutComponent;
import com.quaneto.contact.ContactInfo;
import com.quaneto.common.view.BaseActivity;
import com.sarcs.members.R;

public abstract class AboutActivity extends BaseActivity {

    protected String organizationId;
    private ContactInfo contactItems;

    /**
     * Each call builds a new component from the application component and the activity module.
     */
    public AboutComponent buildComponent() {
        DaggerAboutComponent.Builder builder = DaggerAboutComponent
                .builder();
        builder.appComponent(getAppComponent());
        builder.activityModule(getAppModule());
        return builder.build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_simple_fragment_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either extra may be absent, which leaves its field null.
        this.contactItems = (ContactInfo) getIntent().getSerializableExtra(".EXTRA_CONTACT_ITEMS");
        organizationId = getIntent().getStringExtra("com.sarcs.members.EXTRA_ORGANIZATION_ID");

    }


    public abstract void showMainActivities();

    public abstract void showNavigation();

    public abstract void showWebsite();


    protected abstract void openEmail(String emailAddress);

    protected abstract void openLink(String target);

    protected abstract void dialNumber(String phoneNumber);


    protected ContactInfo getContactItems() {
        return contactItems;
    }

    public void showContactUs() {
        addFragment(R.id.fragment_container, ContactUsFragment2.newInstance(organizationId));
    }
}

/*
 * Fills the about screen. initData attaches and starts the injected AboutPresenter, which reports
 * back through showAboutText and showError. The lifecycle hooks pass pause, resume and detach on
 * to the presenter. The fields are package-private so that the binding and injector classes in the
 * same package can assign them. Clicks on the bound rows are passed to the hosting AboutActivity,
 * and rows whose content is empty are hidden.
 */
package com.quaneto.common.app.about.view;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.quaneto.contact.ContactDetail;
import com.quaneto.contact.ContactInfo;
import com.quaneto.about.presenter.AboutPresenter;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

/**
 * Shows the about text together with the contact, website and navigation entries.
 *
 * @see AboutPresenter
 */
public class AppAboutFragment extends BaseFragment<AboutActivity> implements AppAboutView {

    /**
     * Set by AppAboutFragment_MembersInjector when setupComponent injects this fragment; it is
     * null before that.
     */
    AboutPresenter presenter;
    ExpandableTextView expandableTextView;
    Button btnMainActivities;
    LinearLayout llContact;
    LinearLayout llWebSite;
    LinearLayout llNavigate;
    NoInternetView noInternetView;

    public static androidx.fragment.app.Fragment newInstance() {
        return new AppAboutFragment();
    }

    @Override
    protected int getMenuId() {
        return 0;
    }


    @Override
    protected void saveState(Bundle bundle) {

    }

    /**
     * Builds three details (phone, email and fax) from string resources, as a new object on each
     * call.
     */
    private ContactInfo createContactList() {
        ContactInfo contactInfo = new ContactInfo();
        contactInfo.addDetail(new ContactDetail(getString(R.string.tel),
                getString(R.string.about_phone_number), ContactDetail.ContactType.PHONE));
        contactInfo.addDetail(new ContactDetail(getString(R.string.email),
                getString(R.string.about_email), ContactDetail.ContactType.EMAIL));
        contactInfo.addDetail(new ContactDetail(getString(R.string.fax),
                getString(R.string.about_phone_fax), ContactDetail.ContactType.FAX));
        return contactInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_application;
    }

    @Override
    protected void initData(Bundle view) {
        enableUpNavigation();
        setToolbarTitleRes(R.string.about);
        // attachView comes before start, the same order ContactUsFragment2 uses.
        presenter.attachView(this);
        presenter.start();
        // Hidden every time initData runs, so onMainActivitiesClick is not reachable from this
        // screen.
        btnMainActivities.setVisibility(View.GONE);

        // hide the contact entry when no contact detail has a value
        if (createContactList().getDetails().size() == 0) {
            llContact.setVisibility(View.GONE);
        } else {
            // Counts the details that have a non-empty value. For example, if the tel and email
            // strings are empty but the fax string is set, count is 1 and the row stays visible.
            int count = 0;
            for (ContactDetail item : createContactList().getDetails()) {
                if (!TextUtils.isEmpty(item.getValue())) {
                    count++;
                }
            }
            if (count == 0) {
                llContact.setVisibility(View.GONE);
            }
        }

        // An empty website string hides the row, so onWebSiteClick cannot be triggered.
        if (TextUtils.isEmpty(getString(R.string.already_a_member_website))) {
            llWebSite.setVisibility(View.GONE);
        }

    }

    @Override
    public void showError(Throwable throwable) {
        noInternetView.handleError(throwable);
    }

    @Override
    public void showAboutText(String text) {
        // The text is parsed as HTML, so markup in it is rendered rather than shown as-is.
        expandableTextView.setText(Html.fromHtml(text));
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
    protected void clearViews() {
        // Detaching when the views are cleared ties the presenter's view reference to the
        // fragment's view lifetime.
        presenter.detachView();
    }

    @Override
    protected void stopListening() {
        presenter.onPause();
    }

    @Override
    protected void startListening() {
        presenter.onResume();
    }

    /**
     * Bound to the contact row; it makes the activity add ContactUsFragment2.
     */
    void onAboutClick(View view) {
        getBaseActivity().showContactUs();
    }

    void onMainActivitiesClick(View view) {
        getBaseActivity().showMainActivities();
    }

    void onWebSiteClick(View view) {
        getBaseActivity().showWebsite();
    }

    void onNavigateClick(View view) {
        getBaseActivity().showNavigation();
    }

    @Override
    protected void setupComponent(AboutActivity activity) {
        activity.buildComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The style is applied to the whole inflated hierarchy after the base class has set up the
        // view.
        ViewUtils.applyStyle((ViewGroup) view);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
    }

}

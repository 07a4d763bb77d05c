/*
 * Lets the user confirm name, email, phone and country branch before membership payment.
 * onViewCreated pre-fills the fields from the cached profile and reads the chosen plan from the
 * activity intent. The branch and country pickers return through onActivityResult under codes 4244
 * and 8827. The menu's next item calls submitForm, which validates the input, copies it into the
 * profile and uploads it. A successful upload saves the profile to the cache and opens the payment
 * screen with the activity's extras.
 */
package com.quaneto.ui.fragment.membership;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.analytics.event.MembershipEvent;
import com.quaneto.core.di.component.membership.ConfigComponent;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.model4.SubscriptionPlan;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.quaneto.auth.tasks.UploadFileTask;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.NamedItem;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class MembershipFormFragment extends BaseFragment implements View.OnClickListener, RegionListener {

    /**
     * Takes the edited profile through setProfile and must receive it before execute is called.
     */
    @Inject
    UploadFileTask membershipPresenter;

    @Inject
    CleverTapEventLogger analytics;

    private UserProfile user;
    private PhoneComponentView phoneView;
    private TextInputLayout firstNameLayout;
    private TextInputLayout lastNameLayout;
    private TextInputLayout emailLayout;

    /**
     * Only one upload is kept; a new submit disposes the previous one first.
     */
    private Disposable subscription;
    /**
     * Null when the activity intent has no plan, in which case no payment-start event is sent.
     */
    private SubscriptionPlan membershipPlan;
    private TitleView branchView;
    /**
     * Starts from the cached profile's branch and is replaced by the picker result; submitForm
     * refuses to go on while it lacks an id.
     */
    private NamedItem selectedBranch;
    private TextView firstNameField;
    private TextView lastNameField;
    private TextView emailField;

    /**
     * Keeps the picked branch and shows its name as the branch row's subtitle in the secondary
     * text color.
     */
    private void setBranch(NamedItem branch) {
        selectedBranch = branch;
        branchView.setSubtitleText(selectedBranch.getName());
        branchView.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
    }

    private void setupPhoneField(View view) {
        phoneView = (PhoneComponentView) view.findViewById(R.id.editPhoneContainer);
        // The fragment is passed as RegionListener, so a tap on the region calls showOffer.
        // Requires user to be loaded first.
        phoneView.bind(this, false, user.getPhoneFormatted());
        // A verified login locks the phone number.
        if (user.hasVerifiedLogin()) phoneView.disable();
    }

    private void submitForm() {
        String firstName = firstNameField.getText().toString().trim();
        String lastName = lastNameField.getText().toString().trim();
        String email = emailField.getText().toString().trim();
        boolean ok = true;
        // A null selection gives a null id, which the branch check below rejects.
        String branchId = selectedBranch != null ? selectedBranch.id : null;
        String branchName = selectedBranch != null ? selectedBranch.getName() : null;

        // Email is checked only when there is no active login, matching the disabled email field
        // in onViewCreated.
        if (!user.hasActiveLogin() && !StringUtils.isValidEmail(email)) {
            emailLayout.setError(getString(R.string.invalid_email));
            emailField.requestFocus();
            ok = false;
        }

        // The checks run email, last name, first name, and each moves focus, so focus ends on the
        // topmost invalid field. For example, with both names empty and a bad email, focus lands
        // on the first name.
        if (TextUtils.isEmpty(lastName)) {
            lastNameLayout.setError(getString(R.string.required));
            lastNameField.requestFocus();
            ok = false;
        }

        if (TextUtils.isEmpty(firstName)) {
            firstNameLayout.setError(getString(R.string.required));
            firstNameField.requestFocus();
            ok = false;
        }

        // A missing branch shows a message and hides the progress bar; the text fields are still
        // marked.
        if (TextUtils.isEmpty(branchId)) {
            ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.please_select_country_branch);
            getScreenView().setProgressShown("progressBarTag", false);
            ok = false;
        }

        if (ok) {
            if (membershipPlan != null) {
                // The event carries the branch row's text, and that text also becomes the branch
                // name saved below.
                branchName = branchView.getText().toString();
                com.quaneto.analytics.event2.MembershipEvent.sendMembershipEventWithType(analytics,"Membership payment start",membershipPlan.getType().name(), branchName);
            }

            user.setFirstName(firstName);
            user.setLastName(lastName);
            user.setEmail(email);
            user.setPhone(phoneView.getFullFormattedPhoneNumber());
            user.setPhoneFormatted(phoneView.getPhoneFormattedObject());
            // Every field is written back to the cached profile object before upload, so even a
            // failed upload leaves these edits in memory.
            user.setBranch(new NamedItem(branchId, branchName));

            // Taken now, while the fragment is attached, so the cache save in the success callback
            // works even after detachment.
            final Context applicationContext = getActivity().getApplicationContext();

            if (subscription != null) subscription.dispose();

            membershipPresenter.setProfile(user);
            // The first lambda handles success and the second handles an error; both may run after
            // the user has left.
            subscription = membershipPresenter.execute(
                    () -> {
                        analytics.logGoogleAnalyticsEvent(new MembershipEvent("MembershipConfirmDetails", "ConfirmDetailsNext", "Success"));
                        UserProfileCache.getInstance(applicationContext).saveUserProfile(applicationContext, user);
                        // Navigation happens only while the fragment is added, has a screen view
                        // and its activity is not finishing; the cache save before it runs
                        // regardless.
                        if (isAdded() && getScreenView() != null && !getActivity().isFinishing()) {
                            openScreenSimple(ScreenType.MEMBERSHIP_PAYMENT, getActivity().getIntent().getExtras());
                        }
                    },
                    throwable -> {
                        // The same attachment check guards the error path, so a late failure is
                        // dropped without showing anything.
                        if (isAdded() && getScreenView() != null && !getActivity().isFinishing()) {
                            hideKeyboard();
                            String message = ErrorMessages.getErrorMessage(getContext(), throwable);
                            analytics.logGoogleAnalyticsEvent(new MembershipEvent("MembershipConfirmDetails", "ConfirmDetailsNext", "Error: " + message));
                            ErrorDispatcher.getInstance(getActivity()).showError(message);
                        }
                    }
            );
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.MEMBERSHIP_FORM;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are used; a cancelled picker leaves the branch and country
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4244:
                    if (data != null) {
                        // The branch picker must return a serialized FeedItem2 under this key; its
                        // id and name become the selected branch.
                        FeedItem2 item = (FeedItem2) data.getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
                        setBranch(new NamedItem(item.id, item.getName()));
                    }
                    break;
                case 8827:
                    if (data != null) {
                        CountryCodeItem country = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
                        // The country picker returns a CountryCodeItem, which updates the phone
                        // component's region.
                        phoneView.setCountry(country);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_country_branch) {
            // The result comes back in onActivityResult under the same request code.
            startActivityForResult(IntentFactory.countyBranchIntent(getActivity()), 4244);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, before any view callback uses the injected fields.
        ConfigComponent.builder().applicationComponent(getComponent()).dataAdapter(getDataAdapter()).build().inject(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_simple_next, menu);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this, the menu with the next item, and so submitForm, would not be reachable.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_membership_form, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_next:
                submitForm();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reported on every start, including returns from the pickers.
        GoogleAnalyticsTracker.getInstance().sendScreenView("MembershipConfirmDetails");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.styleChildren((ViewGroup) view);

        getActivity().setTitle(R.string.confirm_details);

        membershipPlan = (SubscriptionPlan) getActivity().getIntent().getSerializableExtra("com.sarcs.members.EXTRA_MEMBERSHIP_PLAN");
        // The cached profile must exist; setupPhoneField and the field setup below dereference it
        // without a check.
        user = UserProfileCache.getInstance(getActivity()).getUserProfile();
        setupPhoneField(view);
        firstNameField = (TextView) view.findViewById(R.id.et_first_name);
        firstNameField.setText(user.getFirstName());
        lastNameField = (TextView) view.findViewById(R.id.et_last_name);
        lastNameField.setText(user.getLastName());
        emailLayout = (TextInputLayout) view.findViewById(R.id.til_email);
        emailField = (TextView) view.findViewById(R.id.et_email);
        emailField.setText(user.getEmail());
        // With an active login the email is shown read-only and is never validated.
        if (user.hasActiveLogin()) {
            emailField.setEnabled(false);
            emailField.setFocusable(false);
        }
        firstNameLayout = (TextInputLayout) view.findViewById(R.id.til_first_name);
        lastNameLayout = (TextInputLayout) view.findViewById(R.id.til_last_name);
        branchView = (TitleView) view.findViewById(R.id.ll_country_branch);
        // Pre-selects the profile's saved branch so an unchanged form passes the branch check.
        if (user.getBranch() != null) {
            selectedBranch = user.getBranch();
            branchView.setSubtitleText(user.getBranch().getName());
            branchView.setSubtitleTextColor(ThemeAttrUtils.getThemeColorList(getActivity(), R.attr.textColorSecondary));
        }
        branchView.setOnClickListener(this);
    }

    @Override
    public void showOffer(CountryCodeItem selectedCountry) {
        // Opens the country picker on the current selection; its result is handled under 8827 in
        // onActivityResult.
        startActivityForResult(PickCountryCodeActivity.createIntent(getActivity(), selectedCountry), 8827);
    }
}

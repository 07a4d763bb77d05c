/*
 * Shows an apply form for one job and sends the filled-in contact details for it. onCreate injects
 * applyRequest through the country-code component, reads the job from the intent, hides the
 * offer-only rows and pre-fills e-mail and phone. The send or save menu item runs apply, which
 * validates every field and only then executes applyRequest. The phone field's country picker
 * makes a round trip through showOffer and onActivityResult under request code 8827.
 */
package com.quaneto.ui.activity.findjobui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.di.countrycode.DaggerCountryCodeComponent;
import com.quaneto.entity.ContactRequest;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.search.FilteredSearchRequest;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Apply form for the job in EXTRA_FEED_ITEM: a cover text, e-mail and phone (filled from the
 * cached profile) are sent as a ContactRequest to positions/{id}/apply. RESULT_OK on success.
 * Uses the send-offer form layout (the same fields for a tender); its offer-only rows stay hidden.
 */
public class FindJobApplyActivity extends BaseActivity implements RegionListener {

    /**
     * Assigned by injectFindJobApply in onCreate; it is null before that call.
     */
    @Inject FilteredSearchRequest applyRequest;

    /**
     * Set once in onCreate from the intent extra and read again in apply for the position id.
     */
    private FeedItem2 job;
    private TextInputLayout descriptionLayout, emailLayout;
    private EditText descriptionInput, emailInput;
    private PhoneComponentView phoneComponentView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_offer;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_simple_send;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());
        showHomeButton();
        setTitle(R.string.job_position_apply_title);
        // Injection has to happen before apply can run, because apply uses applyRequest.
        DaggerCountryCodeComponent.builder().setAppModule(getAppModule()).setAppComponent(getAppComponent()).build().injectFindJobApply(this);

        // The extra must be present and be a FeedItem2; if it is missing, job is null and the next
        // line throws.
        job = (FeedItem2) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_FEED_ITEM");
        ((TextView) findViewById(R.id.tv_tender_name)).setText(job.getName());
        // These are rows that only the send-offer form uses. Each id must exist in
        // activity_edit_offer, or findViewById returns null and setVisibility throws.
        int[] offerOnly = {R.id.spinner_send_offer_from, R.id.tv_send_offer_from, R.id.til_offer_title,
                R.id.btn_cancel_offer, R.id.ll_attachments, R.id.ll_links};
        for (int id : offerOnly) {
            findViewById(id).setVisibility(View.GONE);
        }
        descriptionLayout = findViewById(R.id.til_offer_description);
        descriptionInput = findViewById(R.id.et_offer_description);
        emailLayout = findViewById(R.id.til_email);
        emailInput = findViewById(R.id.et_email);
        phoneComponentView = findViewById(R.id.editPhoneContainer);

        // If no profile is cached, the e-mail field stays empty and the phone field is bound with
        // null.
        UserProfile profile = UserProfileCache.getInstance(this).getUserProfile();
        if (profile != null) {
            emailInput.setText(profile.getEmail());
        }
        // Passing this as the listener lets the phone field call showOffer when the user wants to
        // pick a country.
        phoneComponentView.bind(this, true, profile != null ? profile.getPhoneFormatted() : null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both the send and the save ids trigger apply; every other item goes to the superclass.
        if (item.getItemId() == R.id.menu_send || item.getItemId() == R.id.menu_save) {
            apply();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every field is checked before sending, so all errors show at once.
     */
    private void apply() {
        String description = descriptionInput.getText().toString();
        String email = emailInput.getText().toString();
        // All three checks run before any error is shown, so one tap marks every bad field at
        // once.
        boolean descriptionMissing = StringUtils.isEmpty2(description);
        boolean emailInvalid = !StringUtils.isValidEmail(email);
        boolean phoneInvalid = !phoneComponentView.isValid();

        // The error text is set every time and only its visibility is toggled, so an error from an
        // earlier attempt disappears once the field becomes valid.
        descriptionLayout.setError(getString(R.string.field_cannot_be_empty));
        descriptionLayout.setErrorEnabled(descriptionMissing);
        emailLayout.setError(getString(R.string.invalid_email));
        emailLayout.setErrorEnabled(emailInvalid);
        // The phone error is either shown or cleared, so a stale message never survives a
        // corrected number.
        if (phoneInvalid) {
            phoneComponentView.showError(getString(R.string.invalid_phone));
        } else {
            phoneComponentView.clearError();
        }
        // If any field fails, nothing is sent and no progress indicator appears.
        if (descriptionMissing || emailInvalid || phoneInvalid) {
            return;
        }

        ContactRequest request = new ContactRequest();
        request.setDescription(description);
        request.setEmail(email);
        // The phone is taken as the component's formatted object, not as raw text.
        request.setPhoneFormatted(phoneComponentView.getPhoneFormattedObject());

        // Both callbacks call hideToolbarProgress first, whether the request succeeds or fails.
        setProgressShown("progressBarTag", true);
        // The position id and request are set on the injected applyRequest just before execute, so
        // a later send overwrites them.
        applyRequest.setPositionId(job.getId());
        applyRequest.setRequest(request);
        applyRequest.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String response) {
                hideToolbarProgress();
                // RESULT_OK is set before finish, so the calling activity sees success in its
                // onActivityResult.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Throwable throwable) {
                hideToolbarProgress();
                // HTTP failures go to showHttpError; any other throwable is turned into text by
                // ErrorMessages and shown through ErrorDispatcher. The form stays open in both
                // cases.
                if (throwable instanceof HttpException) {
                    showHttpError((HttpException) throwable);
                } else {
                    ErrorDispatcher.getInstance(FindJobApplyActivity.this).showError(ErrorMessages.getErrorMessage(FindJobApplyActivity.this, throwable));
                }
            }
        });
    }

    @Override
    public void showOffer(CountryCodeItem currentRegion) {
        // The request code must match the one checked in onActivityResult.
        startActivityForResult(PickCountryCodeActivity.createIntent(this, currentRegion), 8827);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8827: the country code picker opened by the phone field.
        if (requestCode == 8827 && resultCode == RESULT_OK) {
            // On RESULT_OK, data is expected to be non-null and to carry a CountryCodeItem under
            // "extraCountryCode"; that item becomes the phone field's country.
            phoneComponentView.setCountry((CountryCodeItem) data.getSerializableExtra("extraCountryCode"));
        }
    }
}

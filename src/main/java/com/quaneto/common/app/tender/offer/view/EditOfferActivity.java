/*
 * Screen for writing a new offer on a tender or editing an existing one, acting as the view that
 * OfferEditPresenter is built with. onCreate binds the widgets, reads the tender and optional
 * offer from the launch intent, seeds contact details from the cached user profile and starts the
 * presenter; the presenter then calls back through EditOfferView to fill fields, pick the menu and
 * show errors. Input flows back to it as buildOffer snapshots passed to saveOffer, spinner
 * positions, picker results from onActivityResult and cancel confirmations. The screen ends by
 * returning either the saved offer or a cancelled flag to its caller.
 */
package com.quaneto.common.app.tender.offer.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.tender.offer.model.OfferDraft;
import com.quaneto.tender.offer.presenter.ContactInfo;
import com.quaneto.tender.offer.presenter.OfferEditPresenter;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.util.ArrayList;
import java.util.List;

public class EditOfferActivity extends BaseActivity implements EditOfferView,
        CancelOfferDialog.CancelOfferListener, View.OnClickListener, RegionListener {

    private OfferEditPresenter presenter;

    /**
     * Menu resource returned through getMenuResId; it holds the int default 0 until showSaveMenu
     * or showSendMenu sets it and invalidates the options menu so the menu is rebuilt with the new
     * resource.
     */
    private int menuResId;

    private TextView tenderNameView;
    private Spinner sendFromSpinner;
    private TextView sendFromLabel;
    private TextInputLayout titleLayout;
    private EditText titleInput;
    private TextInputLayout emailLayout;
    private EditText emailInput;
    private TextInputLayout descriptionLayout;
    private EditText descriptionInput;
    private Button cancelButton;
    private View attachmentsLayout;
    private View linksLayout;
    private PhoneComponentView phoneComponentView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_offer;
    }

    @Override
    protected int getMenuResId() {
        return menuResId;
    }

    /**
     * Looks up each widget once; it must run before initPresenter, which binds phoneComponentView,
     * and before setListeners, which attaches listeners to these fields.
     */
    private void bindViews() {
        tenderNameView = findViewById(R.id.tv_tender_name);
        sendFromSpinner = findViewById(R.id.spinner_send_offer_from);
        sendFromLabel = findViewById(R.id.tv_send_offer_from);

        titleLayout = findViewById(R.id.til_offer_title);
        titleInput = findViewById(R.id.et_offer_title);

        descriptionLayout = findViewById(R.id.til_offer_description);
        descriptionInput = findViewById(R.id.et_offer_description);

        emailLayout = findViewById(R.id.til_email);
        emailInput = findViewById(R.id.et_email);
        phoneComponentView = findViewById(R.id.editPhoneContainer);

        cancelButton = findViewById(R.id.btn_cancel_offer);
        attachmentsLayout = findViewById(R.id.ll_attachments);
        linksLayout = findViewById(R.id.ll_links);
    }


    /**
     * Builds a fresh OfferDraft from the current form on every save. The description is taken as
     * the plain text in the field, and the contact comes from the phone component's formatted
     * object rather than raw text.
     */
    private OfferDraft buildOffer() {

        final OfferDraft offer = new OfferDraft();
        offer.setTitle(titleInput.getText().toString());
        offer.setDescription(descriptionInput.getText().toString());
        offer.setEmail(emailInput.getText().toString());
        offer.setContact(this.phoneComponentView.getPhoneFormattedObject());
        return offer;
    }

    /**
     * No field checks run here; the draft goes to the presenter exactly as typed.
     */
    private void submitOffer() {
        OfferDraft offer = buildOffer();
        presenter.saveOffer(offer);
    }

    /**
     * The offer extra may be null, which the phone fallback below handles by using the profile
     * phone.
     */
    private void initPresenter() {
        Tender tender = (Tender) getIntent()
                .getSerializableExtra("com.sarcs.members.EXTRA_TENDER");
        Offer offer = (Offer) getIntent()
                .getSerializableExtra("com.sarcs.members.EXTRA_OFFER");

        // The profile phone and email go to the presenter together as ContactInfo.
        UserProfile profile = UserProfileCache.getInstance(this).getUserProfile();
        PhoneNumber phone = profile.getPhoneFormatted();
        String email = profile.getEmail();
        ContactInfo contactInfo = new ContactInfo(phone, email);

        // An existing offer's contact phone takes precedence over the profile phone
        PhoneNumber contactPhoneNumber = ( offer != null && offer.getPhoneFormatted() != null ) ? offer.getPhoneFormatted() : phone;
        phoneComponentView.bind(this, true, contactPhoneNumber );

        // The phone component is bound before the presenter is created, so it already holds a
        // number when start() runs.
        presenter = new OfferEditPresenter(this, tender, offer, contactInfo);
        presenter.start();
    }

    /**
     * The spinner position goes straight to presenter.selectSender, so positions must line up with
     * the options list passed to showSenderChoices.
     */
    private void setListeners() {
        sendFromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                presenter.selectSender(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });

        // All three views share this activity as click listener; onClick below tells them apart by
        // view id.
        cancelButton.setOnClickListener(this);
        linksLayout.setOnClickListener(this);
        attachmentsLayout.setOnClickListener(this);
    }

    /**
     * The dialog's onAttach picks up this activity as its listener, so a confirmation comes back
     * through onCancelConfirmed.
     */
    private void showCancelDialog() {
        final CancelOfferDialog dialog = new CancelOfferDialog();
        dialog.show(getSupportFragmentManager(), "cancel_dialog");
    }

    @Override
    public void showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelConfirmed() {
        presenter.cancelOffer();
    }

    /**
     * The result is RESULT_OK, not RESULT_CANCELED, carrying a true cancel flag;
     * OfferDetailsActivity.handleResult reads that flag and finishes itself.
     */
    @Override
    public void finishWithCancel() {
        final Intent resultIntent = new Intent();
        resultIntent.putExtra("com.sarcs.members.EXTRA_OFFER_CANCELLED", true);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void showSaveMenu() {
        // Save and send menus differ only in the resource; both items lead to submitOffer in
        // onOptionsItemSelected.
        menuResId = R.menu.menu_simple_save_with_save_icon;
        invalidateOptionsMenu();
    }

    @Override
    public void showEditMode() {
        showCloseButton();
        setTitle(R.string.edit_offer);
    }


    @Override
    public void showNoCompanyWarning() {
        // Non-cancelable, so the only way out is OK, which finishes with the cancelled flag just
        // as a confirmed cancellation does.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.offer_no_company_warning_dialog)
                .setPositiveButton(R.string.ok, (dialog, id) -> finishWithCancel())
                .show();
    }

    @Override
    public void finishWithOffer(Offer offer) {
        final Intent resultIntent = new Intent();
        // OfferDetailsActivity.handleResult reads this extra and passes the offer to its
        // presenter.
        resultIntent.putExtra("com.sarcs.members.EXTRA_OFFER", offer);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void showError(Throwable throwable) {
        final String errorMessage = ErrorMessages.getErrorMessage(this, throwable);
        Snackbar.make(getContentView(), errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showTitleError(boolean visible) {
        // The message is set on every call and the visible flag only toggles setErrorEnabled, so
        // false hides the error.
        titleLayout.setError(getString(R.string.field_cannot_be_empty));
        titleLayout.setErrorEnabled(visible);
    }

    @Override
    public void showDescriptionError(boolean visible) {
        descriptionLayout.setError(getString(R.string.field_cannot_be_empty));
        descriptionLayout.setErrorEnabled(visible);
    }

    /**
     * Only RESULT_OK results are handled, so a picker closed without a choice leaves the form as
     * it is. Each request code matches its launcher: 4251 from openFilePicker, 8827 from
     * showOffer(CountryCodeItem) and 4255 from openAttachmentPicker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4251: {
                    // The picked link list goes to the presenter as a whole.
                    final ArrayList<String> links = data.getStringArrayListExtra("com.sarcs.members.EXTRA_ATTACHMENT_LINKS");
                    presenter.updateLinks(links);
                    break;
                }
                case 8827 :
                    CountryCodeItem countryCodeItem = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
                    phoneComponentView.setCountry(countryCodeItem);
                    break;

                case 4255: {
                    final FeedItem2 feedItem = (FeedItem2) data.getSerializableExtra("com.sarcs.members.EXTRA_ATTACHMENTS_DATA");

                    // A result without attachment data is ignored.
                    if (feedItem != null) {
                        presenter.updateAttachments(feedItem.getAttachments());
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_attachments:
                presenter.openAttachments();
                break;
            case R.id.ll_links:
                presenter.openLinks();
                break;
            case R.id.btn_cancel_offer:
                showCancelDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Styling runs on the content view before binding; bindViews must precede initPresenter
        // because initPresenter binds phoneComponentView.
        viewStyler.styleChildren((ViewGroup) getContentView());
        bindViews();
        initPresenter();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the activity's own teardown in super.onDestroy.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Save and send both submit the same draft; which item the menu holds depends on whether
        // showSaveMenu or showSendMenu was called last.
        switch (item.getItemId()) {
            case R.id.menu_save:
            case R.id.menu_send:
                submitOffer();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSendFrom(String name) {
        // With a single sender a fixed label replaces the spinner; showSenderChoices does the
        // reverse, so only one of the two is visible at a time.
        sendFromSpinner.setVisibility(View.GONE);
        sendFromLabel.setVisibility(View.VISIBLE);
        sendFromLabel.setText(name);
    }

    @Override
    public void showNewMode() {
        showCloseButton();
        setTitle(R.string.new_offer);
    }

    @Override
    public void setPhoneErrorVisible(boolean visible) {
        // Unlike the text fields, the phone component gets an explicit clearError call to hide its
        // error.
        if (visible) {
            phoneComponentView.showError(getString( R.string.invalid_phone));
        } else {
            phoneComponentView.clearError();
        }

    }

    @Override
    public void setEmailErrorVisible(boolean visible) {
        emailLayout.setError(getString(R.string.invalid_email));
        emailLayout.setErrorEnabled(visible);
    }

    @Override
    public void showSendMenu() {
        menuResId = R.menu.menu_simple_send;
        invalidateOptionsMenu();
    }

    @Override
    public void showTender(Tender tender) {
        tenderNameView.setText(tender.getName());
    }

    @Override
    public void showSenderChoices(List<String> options, int selectedPosition) {
        sendFromLabel.setVisibility(View.GONE);
        sendFromSpinner.setVisibility(View.VISIBLE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.simple_spinner_item,
                options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Setting the selection after the adapter may fire onItemSelected, which reports the
        // position to presenter.selectSender.
        sendFromSpinner.setAdapter(adapter);
        sendFromSpinner.setSelection(selectedPosition);
    }

    @Override
    public void showOffer(OfferDraft offer) {
        String title = offer.getTitle();
        titleInput.setText(title);

        @Nullable String htmlDescription = offer.getDescription();
        // Only a non-blank description is written, so a blank one leaves the field unchanged. HTML
        // is reduced to plain text, for example "<b>Hi</b>" becomes "Hi", and buildOffer later
        // saves that plain text.
        if (!TextBlankUtils.isBlank(htmlDescription)) {

            descriptionInput.setText(Html.fromHtml(htmlDescription).toString());
        }

        String email = offer.getEmail();
        emailInput.setText(email);
    }

    @Override
    public void openFilePicker(String[] mimeTypes) {
        final Intent intent = IntentFactory.filePickerIntent(this, mimeTypes);
        // The result arrives in onActivityResult under 4251 and is read as a list of attachment
        // links.
        startActivityForResult(intent, 4251);
    }

    @Override
    public void openAttachmentPicker(FeedItem2 offerData) {
        // The current attachments and links of offerData are preloaded into the picker; the result
        // comes back under 4255.
        final Intent intent = IntentFactory.attachmentsNoPreviewIntent(
                this,
                offerData,
                offerData.getAttachments(),
                offerData.getLinks(),
                "",
                0);

        startActivityForResult(intent, 4255);
    }

    @Override
    public void showOffer(CountryCodeItem countryCode) {
        // Opens the country code picker starting at the given code; the choice returns under 8827
        // and sets the phone component's country.
        Intent intent = PickCountryCodeActivity.createIntent(this, countryCode);
        startActivityForResult(intent, 8827);
    }

    /**
     * The presenter takes its repositories from the app component.
     */
    @Override
    public com.quaneto.di.provider.AppComponent getComponent() {
        return getAppComponent();
    }
}

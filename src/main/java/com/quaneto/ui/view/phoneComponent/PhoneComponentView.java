/*
 * Phone-number input with a tappable country selector, backed by PhoneComponentPresenter for the
 * country lookup. Construction injects the presenter, attaches it and inflates the layout. bind
 * then restores the saved national number and starts the lookup, whose result arrives through
 * setCountry. selectedCountry, set only there, drives validation, E.164 formatting and the
 * selector label. Detaching removes the text watchers and disposes the presenter's lookups.
 */
package com.quaneto.ui.view.phoneComponent;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quaneto.PositionInApplication;
import com.quaneto.common.view.components.CTextInputLayout;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.app.di.DataHost;
import com.quaneto.phoneview.di.PhoneComponentInjectorImpl;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.helpers.PhoneFormatter;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

public class PhoneComponentView extends LinearLayout implements View.OnClickListener, TextWatcher{

    PhoneComponentPresenter presenter;

    private RegionListener listener;
    /**
     * Passed through to PhoneFormatter.isValidNumber; set only by bind.
     */
    private boolean strictValidation;

    private LinearLayout countryCodeLayout;
    private TitleView countryCodeView;
    private CTextInputLayout phoneInputLayout;
    private EditText phoneEditText;

    private PhoneNumber profilePhone;
    private TextWatcher externalTextWatcher;
    private CountryCodeItem selectedCountry;

    public PhoneComponentView(Context context) {
        super(context);
        injectDependencies(context);
    }

    public PhoneComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies(context);
    }

    public PhoneComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies(context);
    }

    /**
     * The context must implement DataHost and the application context PositionInApplication, or
     * the casts throw.
     */
    private void injectDependencies(Context context) {
        PhoneComponentInjectorImpl.Builder componentInjector = PhoneComponentInjectorImpl.builder();
        componentInjector.setAppComponent(((DataHost) context).getAppComponent());
        componentInjector.build().inject(this);
        presenter.attach(context, this);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The two-argument inflate attaches to this, so rootView is this layout itself.
        View rootView = layoutInflater.inflate(R.layout.phone_component_view_layout, this);

        ThemeProvider themeProvider = ((PositionInApplication) getContext().getApplicationContext()).getThemeProvider();
        new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) rootView);

        countryCodeLayout = (LinearLayout) rootView.findViewById(R.id.llCountryCode);
        countryCodeView = (TitleView) rootView.findViewById(R.id.tvCountryCode);
        phoneInputLayout = (CTextInputLayout) rootView.findViewById(R.id.tilPhone);
        phoneEditText = (EditText) rootView.findViewById(R.id.etPhoneNumber);

        countryCodeLayout.setOnClickListener(this);
        phoneEditText.addTextChangedListener(this);
    }

    /**
     * Sets the listener for country-row clicks, the strictness used by isValid and the saved
     * number. It then fills the field and starts the country lookup.
     */
    public void bind(RegionListener listener, boolean strictValidation, PhoneNumber phoneNumber) {
        this.listener = listener;
        this.strictValidation = strictValidation;
        this.profilePhone = phoneNumber;

        restorePhoneNumber();
        getCountryCode();
    }

    private void restorePhoneNumber() {
        if (profilePhone != null) {
            phoneEditText.setText(profilePhone.getNationalNumber());
        }
    }

    private void getCountryCode() {
        String regionCode = getRegionCode();
        presenter.loadRegions(regionCode);
    }

    /**
     * Starts from default_region_code and uses the profile's region code when a profile is set; it
     * stays empty only when there is no context.
     */
    private String getRegionCodeFromProfile() {
        String regionCode = "";
        Context context = getContext();
        if (context != null) {
            regionCode = context.getString(R.string.default_region_code);

            if (profilePhone != null) {
                regionCode = profilePhone.getRegionCode();
            }
        }
        return regionCode;
    }

    /**
     * With a country selected, checks the E.164 string using the dial code as region. If that
     * string is blank, the trimmed input is checked instead, and with no country the region is
     * empty too.
     */
    public boolean isValid() {
        String nationalNumber = phoneEditText.getText().toString().trim();
        String regionCode = "";
        String numberE164 = "";

        if (selectedCountry != null) {
            numberE164 = PhoneFormatter.formatE164(selectedCountry.getCode(), selectedCountry.getDialCode(), nationalNumber);
            regionCode = selectedCountry.getDialCode();
        }
        String phoneNumber = nationalNumber;

        if (!TextBlankUtils.isBlank(numberE164)) {
            phoneNumber = numberE164;
        }

        return PhoneFormatter.isValidNumber(strictValidation, regionCode, phoneNumber);
    }

    public void focusInput() {
        phoneEditText.requestFocus();
    }

    public void disable() {
        countryCodeLayout.setEnabled(false);
        countryCodeLayout.setBackgroundColor(Color.TRANSPARENT);
        phoneEditText.setEnabled(false);
        phoneEditText.setFocusable(false);
    }

    public EditText getEditTextPhoneNumber() {
        return phoneEditText;
    }

    /**
     * Needs setCountry to have stored a non-null country, as selectedCountry is used without a
     * check.
     */
    public String getFullFormattedPhoneNumber() {
        String nationalNumber = phoneEditText.getText().toString().trim();
        return PhoneFormatter.formatE164(selectedCountry.getCode(), selectedCountry.getDialCode(), nationalNumber);
    }

    public String getNationalNumber() {
        return phoneEditText.getText().toString().trim();
    }

    /**
     * Same precondition as getFullFormattedPhoneNumber.
     */
    public PhoneNumber getPhoneFormattedObject() {
        String nationalNumber = phoneEditText.getText().toString().trim();
        return PhoneFormatter.buildPhoneNumber(selectedCountry.getCode(), selectedCountry.getDialCode(), nationalNumber);
    }

    /**
     * Gives the profile or default region, not the selected country.
     */
    public String getRegionCode() {
        return getRegionCodeFromProfile();
    }

    public void setHint(String hint) {
        phoneInputLayout.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        // Passes the current selection, which may be null before the lookup finishes; requires
        // bind to have set the listener.
        switch (v.getId()) {
            case R.id.llCountryCode:
                this.listener.showOffer(selectedCountry);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        phoneEditText.removeTextChangedListener(externalTextWatcher);
        phoneEditText.removeTextChangedListener(this);
        super.onDetachedFromWindow();
        // Disposes pending country lookups so no result reaches setCountry after detach.
        presenter.detach();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clears the error when an edit changes the text length. For example, typing one character
        // gives before 0 and count 1, while swapping one character for another keeps the error.
        if (before != count) {
            phoneInputLayout.setError(null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }

    /**
     * Hides both rows with GONE so they take no space; the layout itself stays visible.
     */
    public void setPhoneComponentVisible(boolean isVisible) {
        countryCodeLayout.setVisibility(isVisible ? VISIBLE : GONE);
        phoneInputLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Enables the error slot before setting the text; clearError disables it again.
     */
    public void showError(String errorString) {
        phoneInputLayout.setErrorEnabled(true);
        phoneInputLayout.setError(errorString);
    }

    public void setCountry(CountryCodeItem countryCodeItem) {
        this.selectedCountry = countryCodeItem;
        if (selectedCountry != null) {
            // The label shows the name followed by the code after a plus sign in parentheses. A
            // null country keeps the previous label.
            countryCodeView.setText(String.format("%s (+%s)", selectedCountry.getName(), selectedCountry.getCode()));
        }
    }

    public void clearError() {
        phoneInputLayout.setErrorEnabled(false);
    }

    public void showErrorRes(int errorRes) {
        showError(getResources().getString(errorRes));
    }

    /**
     * Kept in a field so onDetachedFromWindow can remove it; a second call leaves the earlier
     * watcher attached.
     */
    public void setExternalTextWatcher(TextWatcher textWatcher) {
        externalTextWatcher = textWatcher;
        phoneEditText.addTextChangedListener(externalTextWatcher);
    }
}

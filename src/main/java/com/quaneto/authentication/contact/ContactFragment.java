/*
 * Drives a screen that collects either an email address or a phone number, confirms it in a
 * dialog, asks the presenter to send a verification and then hands a VerificationRequest to the
 * host activity. newInstance packs the value and a state into arguments. onCreate reads them and
 * sets isEmailVerification from the value's runtime type, which from then on decides which input
 * is shown and which presenter call is made. The host must implement BaseAuthView, and injection
 * in onCreate must fill presenter before onViewCreated attaches to it. When a request ends, the
 * presenter calls back into navigateToVerification, showError or showSnackbarRes.
 */
package com.quaneto.authentication.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaneto.authentication.BaseAuthFragment;
import com.quaneto.authentication.BaseAuthView;
import com.quaneto.authentication.verification.model.VerificationRequest;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.components.CTextInputLayout;
import com.quaneto.app.di.DataHost;
import com.quaneto.injection.component.AppComponentImpl;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.sarcs.members.R;

import java.io.Serializable;

import retrofit2.HttpException;

public class ContactFragment extends BaseAuthFragment
        implements ContactView, View.OnClickListener, RegionListener, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach; every use is null-checked so calls
     * made after detach are dropped.
     */
    private BaseAuthView listener;
    /**
     * Package-private so ContactFragmentMembersInjector can assign it from outside the class.
     */
    ContactPresenterImpl presenter;
    private PhoneComponentView phoneComponent;
    private Button nextButton;
    private CTextInputLayout textInputLayout;
    private EditText mEdtEmail;
    /**
     * Mode read from the arguments; it picks the title in updateTitle and, when it is 33, the info
     * text in onViewCreated.
     */
    private int state;
    /**
     * Localized word for the input kind, set in onCreate and fed into every formatted string on
     * the screen; null when the argument is neither a String nor a PhoneNumber.
     */
    private String typeLabel;
    /**
     * Starts as the passed email and is overwritten with the field text when the confirm dialog
     * opens; submitInput and navigateToVerification read that captured value.
     */
    private String emailStr = null;
    private boolean isEmailVerification;
    /**
     * Starts as the passed number and is replaced by the phone component's formatted object when
     * the confirm dialog opens, so later steps use what the user confirmed.
     */
    private PhoneNumber phoneNumber = null;

    /**
     * Runs from the dialog's Edit button and puts focus back in whichever input is visible so the
     * user can correct the value.
     */
    private void editInput() {
        if (isEmailVerification) {
            focusAndShowKeyboard(mEdtEmail);
        } else {
            focusAndShowKeyboard(phoneComponent.getEditTextPhoneNumber());
        }
    }

    /**
     * Runs from the dialog's Yes button. The email is validated here because showConfirmDialog
     * does not check it, while the phone is checked again. On success the presenter's result later
     * arrives in navigateToVerification.
     */
    private void submitInput() {
        if (isEmailVerification) {
            if (presenter.isValidEmail(emailStr)) {
                presenter.sendEmailVerification(emailStr);
            } else {
                showEmailError();
            }
        } else {
            if (phoneComponent.isValid()) {
                presenter.sendPhoneVerification(phoneNumber);
            } else {
                showPhoneError();
            }
        }
    }

    /**
     * State 11 uses add_your_s, 33 uses edit_your_s and 22 uses verify_your_s, each filled with
     * typeLabel; any other state leaves the activity title empty.
     */
    private void updateTitle() {
        String heading = "";
        switch (state) {
            case 11:
                heading = getString(R.string.add_your_s, typeLabel);
                break;
            case 33:
                heading = getString(R.string.edit_your_s, typeLabel);
                break;
            case 22:
                heading = getString(R.string.verify_your_s, typeLabel);
                break;
        }
        getActivity().setTitle(heading);
    }

    private void showPhoneError() {
        phoneComponent.showError(getString(R.string.please_enter_a_valid_phone_number));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_email_phone;
    }

    /**
     * The host activity is cast to DataHost, so a host that does not implement it throws
     * ClassCastException. If there is no activity, injection is skipped and presenter is left
     * unset.
     */
    private void injectDependencies() {
        DataHost dhInt = (DataHost) getActivity();
        if (dhInt != null) {
            AppComponentImpl.Builder builder = AppComponentImpl.builder();
            builder.setAppModule(dhInt.getAppModule());
            builder.setDependencies(dhInt.getAppComponent());
            // Builds a new component on each call from the host's module and parent component, and
            // uses it to fill presenter.
            builder.build().injectAuthenticationFragment(this);
        }
    }

    private void setupPhoneComponent() {
        phoneComponent.setExternalTextWatcher(this);
        phoneComponent.bind(this, false, phoneNumber);
        // Routes the phone field's Done key to onEditorAction, so that key opens the confirm
        // dialog just as it does for the email field.
        phoneComponent.getEditTextPhoneNumber().setOnEditorActionListener(this);
    }

    private void showEmailError() {
        // Enables the error state on the layout before setting the message.
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(getString(R.string.invalid_email));
    }

    @Override
    public void showSnackbarRes(int msg) {
        ErrorDispatcher.getInstance(getActivity())
                .reportError(0, getString(msg));
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8827 must match the request code used in showOffer. Other results are ignored, and data
        // is read without a null check when the result is OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 8827) {
            CountryCodeItem selectedCountryCode = (CountryCodeItem) data
                    .getSerializableExtra("extraCountryCode");
            phoneComponent.setCountry(selectedCountryCode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Enforces the host contract when the fragment attaches, so later listener calls can rely
        // on the type.
        if (context instanceof BaseAuthView) {
            listener = (BaseAuthView) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + BaseAuthView.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View view) {
        // Only the Next button is handled; it opens the confirmation rather than submitting
        // directly.
        switch (view.getId()) {
            case R.id.btn_next:
                showConfirmDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first so presenter is set before any view callback uses it.
        injectDependencies();
        // With no arguments, state stays 0 and isEmailVerification stays false, so the screen runs
        // in phone mode with no number.
        if (getArguments() != null) {
            Serializable param = getArguments().getSerializable("extra_param");
            state = getArguments().getInt("extra_param_state");
            // The argument's type picks the mode: a String means email and a PhoneNumber means
            // phone. Null or any other type keeps phone mode and leaves typeLabel null.
            if (param instanceof String) {
                emailStr = (String) param;
                typeLabel = getString(R.string.email);
                isEmailVerification = true;
            } else if (param instanceof PhoneNumber) {
                phoneNumber = (PhoneNumber) param;
                typeLabel = getString(R.string.phone);
                isEmailVerification = false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view still exists.
        if (listener != null) {
            listener.hideSoftKeyboard();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposes in-flight requests so presenter callbacks stop after detach.
        presenter.detachView();
        mEdtEmail.removeTextChangedListener(this);
        listener = null;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done opens the confirm dialog; returning true for every action marks each one as
        // handled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            showConfirmDialog();
        }
        return true;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Next is enabled only while the text is non-empty; deleting the last character disables
        // it.
        if (s.length() == 0) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
        // The error clears when a change's removed and inserted lengths differ. For example,
        // typing one character (before 0, count 1) clears it, while replacing one character with
        // another (1, 1) keeps it.
        if (before != count) {
            textInputLayout.setError(null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title does not touch views, but bindViews must run before anything that reads the
        // view fields, and the presenter is attached once they exist.
        updateTitle();
        showBackButton();
        bindViews(view);
        presenter.attachView(this);
        // State 33 uses the required-to-login text and every other state uses the helps-you text;
        // either one is then joined with the privacy sentence through two_strings.
        String infoText = state == 33 ?
                getString(R.string.this_s_is_required_to_login_to_your_account, typeLabel) :
                getString(R.string.adding_your_s_will_help_you, typeLabel);

        String settingsTypeStr = getString(R.string.only_your_will_see_this_s, typeLabel);
        ((TextView) view.findViewById(R.id.tv_text_label)).setText(
                getString(R.string.two_strings, infoText, settingsTypeStr)
        );

        nextButton.setOnClickListener(this);

        // Only one input stays visible. The watcher is added before setText so the prefilled email
        // fires onTextChanged and sets Next's enabled state.
        if (isEmailVerification) {
            phoneComponent.setVisibility(View.GONE);
            mEdtEmail.addTextChangedListener(this);
            mEdtEmail.setOnEditorActionListener(this);
            mEdtEmail.setText(emailStr);
        } else {
            textInputLayout.setVisibility(View.GONE);
            setupPhoneComponent();
        }
    }

    /**
     * Captures the current input into emailStr or phoneNumber before showing the dialog, so Yes
     * submits exactly the value displayed. An invalid phone stops here with an error and no
     * dialog; email is checked only later in submitInput.
     */
    public void showConfirmDialog() {
        if (listener != null) {
            listener.hideSoftKeyboard();
        }
        // Inflated with no parent because the dialog takes ownership of the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_textview_primary, null);
        String text = null;
        String title = null;

        if (isEmailVerification) {
            text = mEdtEmail.getText().toString();
            emailStr = text;
            title = getString(R.string.email_confirmation);
        } else {
            if (!phoneComponent.isValid()) {
                phoneComponent.showErrorRes(R.string.invalid_phone);
                return;
            }
            // Replaces the stored number with the component's formatted object; that object
            // supplies the text shown and the value submitted.
            phoneNumber = phoneComponent.getPhoneFormattedObject();
            text = phoneNumber.getFormattedNumber();
            title = getString(R.string.number_confirmation);
        }

        ((TextView) view.findViewById(R.id.tv_dialog)).setText(text);

        String message = getString(R.string.is_your_s_below_correct, typeLabel);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setView(view);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submitInput();
            }
        });
        builder.setNegativeButton(R.string.edit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                editInput();
            }
        });
        builder.show();
    }

    @Override
    public void navigateToVerification() {
        VerificationRequest request = new VerificationRequest();
        if (isEmailVerification) {
            request.setEmail(emailStr);
            request.setTitleResId(R.string.email);
            request.setSource("SETTINGS");
        } else {
            request.setPhoneCredential(phoneNumber);
            request.setTitleResId(R.string.phone_number);
        }
        // A null listener means the fragment has detached, and the request is dropped.
        if (listener != null) listener.onSuccess(request);
    }

    /**
     * The param should be an email String or a PhoneNumber, since onCreate picks the mode by that
     * type.
     */
    public static ContactFragment newInstance(Serializable param, int state) {
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_param", param);
        args.putInt("extra_param_state", state);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both inputs are bound in either mode because onViewCreated hides the unused one.
     */
    private void bindViews(View view) {
        phoneComponent = (PhoneComponentView) view.findViewById(R.id.phone_component);
        nextButton = (Button) view.findViewById(R.id.btn_next);
        textInputLayout = (CTextInputLayout) view.findViewById(R.id.add_edit_verify_til_email);
        mEdtEmail = (EditText) view.findViewById(R.id.add_edit_verify_edt_email);
    }

    @Override
    public void showOffer(CountryCodeItem countryCodeItem) {
        // Opens the country picker; the choice comes back in onActivityResult under the same
        // request code.
        startActivityForResult(PickCountryCodeActivity.createIntent(getActivity(),
                countryCodeItem),
                8827);
    }

    @Override
    public void showError(Throwable throwable) {
        // HTTP errors go to the dispatcher as they are; other throwables are reported by message.
        if (throwable instanceof HttpException) {
            ErrorDispatcher.getInstance(getActivity()).showError((HttpException) throwable);
        } else {
            // Falls back to toString when there is no message, so the report never carries null
            // text.
            String msg = throwable.getLocalizedMessage();
            ErrorDispatcher.getInstance(getActivity())
                    .reportError(0, msg != null ? msg : throwable.toString());
        }
    }

    /**
     * Empty TextWatcher callbacks; onTextChanged carries all the logic.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}

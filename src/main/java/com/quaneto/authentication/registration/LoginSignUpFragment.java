/*
 * Shows the sign-up form and implements LoginSignUpView for RegistrationPresenter, which owns the
 * RegistrationForm and decides validation and registration. The form arrives in the fragment
 * arguments, and onCreate hands it to the presenter; its email-or-phone mode decides which contact
 * input is shown. The sign-up button or the Done key on the phone field makes the presenter read
 * and validate the inputs and then call showConfirmDialog. Yes in that dialog starts email or
 * phone registration, and on success the fragment builds a VerificationRequest and passes it to
 * the host activity. The country and branch pickers are started for result, and onActivityResult
 * writes their choices back.
 */
package com.quaneto.authentication.registration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.quaneto.app.di.DataHost;
import com.quaneto.injection.component.AppComponentImpl;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.authentication.AuthenticationView;
import com.quaneto.authentication.BaseAuthFragment;
import com.quaneto.authentication.branch.view.ProfileBranchSelectActivity;
import com.quaneto.authentication.paging.model.ContactItem;
import com.quaneto.authentication.paging.model.LoadState;
import com.quaneto.authentication.paging.model.PageResult;
import com.quaneto.authentication.verification.model.VerificationRequest;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.k.z.auth.UserProfile;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.search2.SearchItem;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.ui.view.ErrorClearingWatcher;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.quaneto.utils.ImageLoader;
import com.sarcs.members.R;

import retrofit2.HttpException;

public class LoginSignUpFragment extends BaseAuthFragment implements LoginSignUpView, View.OnClickListener, RegionListener {

    private Unbinder unbinder;
    private AuthenticationView listener;
    /**
     * These package-private view fields are set by LoginSignUpFragment_ViewBinding through
     * ButterKnife in onViewCreated and set back to null by unbind in onDestroyView.
     */
    PhoneComponentView phoneComponentView;
    EditText firstNameEdt;
    TextInputLayout firstNameTin;
    TextInputLayout lastNameTin;
    EditText lastNameEdt;
    TextInputLayout emailTin;
    EditText emailEdt;
    View selectBranchView;
    Button toLoginBtn;
    Button signUpBtn;
    /**
     * Set by LoginSignUpFragment_MembersInjector inside injectDependencies.
     */
    RegistrationPresenter presenter;
    /**
     * Kept so showConfirmDialog can refuse to open a second dialog and onDestroyView can cancel
     * the open one.
     */
    private AlertDialog dialog;

    /**
     * The form is stored as a Serializable argument, so it survives fragment recreation; onCreate
     * reads it back under the same key.
     */
    public static LoginSignUpFragment newInstance(RegistrationForm model) {
        LoginSignUpFragment fragment = new LoginSignUpFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_registration_model", model);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupInputMode() {
        final RegistrationForm model = presenter.getModel();
        // Email mode hides the phone component, and phone mode binds it with this fragment as
        // region listener and hides the email field; both modes hide the branch row.
        if (model.isEmailSignUp()) {
            phoneComponentView.setVisibility(View.GONE);
        } else {
            phoneComponentView.bind(this, true, null);
            emailTin.setVisibility(View.GONE);
        }
        selectBranchView.setVisibility(View.GONE);
    }

    private void showSelectedBranch(SearchItem item) {
        final TextView title = selectBranchView.findViewById(R.id.tv_header);
        title.setText(item.getName());

        final TextView addressText = selectBranchView.findViewById(R.id.tv_subtitle);
        addressText.setText(item.getAddress());
        addressText.setTextColor(getResources().getColor(R.color.textColorSubheader));

        final ImageView icon = selectBranchView.findViewById(R.id.iv_logo);
        // The item's city value is what gets passed to the image loader, with the gray
        // organization drawable as placeholder.
        ImageLoader.getInstance().loadCircleWithPlaceholder(icon, item.getCity(), R.drawable.ic_empty_organization_gray);
    }

    private void openBranchSelect() {
        final LoadState model = toBranchResult(presenter.getModel().getOrganization());
        // 11287 is the request code that onActivityResult checks to read back the chosen branch.
        startActivityForResult(ProfileBranchSelectActivity.createIntent(getActivity(), model), 11287);
    }

    /**
     * With no organization or no item it returns an unselected LoadState with no item; otherwise
     * it copies the item's name, address, city and id into a ContactItem, and the marker and the
     * state both carry the selected flag.
     */
    private static LoadState toBranchResult(PageResult model) {
        if (model == null || model.getItem() == null) {
            return new LoadState(false);
        } else {
            final ContactItem item = new ContactItem();
            item.marker = new ContactItem.Marker(model.isSelected());
            item.subtitle = model.getItem().getAddress();
            item.id = model.getItem().getId();
            item.description = model.getItem().getCity();
            item.title = model.getItem().getName();

            return new LoadState(model.isSelected(), item);
        }
    }

    private void injectDependencies() {
        // Same pattern as the connect screen: a null activity skips injection and leaves presenter
        // unset, and onCreate uses presenter right after this call.
        DataHost activity = (DataHost) getActivity();
        if (activity != null) {
            AppComponentImpl.Builder builder = AppComponentImpl.builder();
            builder.setAppModule(activity.getAppModule());
            builder.setDependencies(activity.getAppComponent());
            builder.build().injectLoginSignUpFragment(this);
        }
    }

    private void submitForm() {
        presenter.submitForm();
    }

    private void bindListeners() {
        toLoginBtn.setOnClickListener(this);
        signUpBtn.setOnClickListener(this);
        emailEdt.addTextChangedListener(new ErrorClearingWatcher(emailTin));
        lastNameEdt.addTextChangedListener(new ErrorClearingWatcher(lastNameTin));
        firstNameEdt.addTextChangedListener(new ErrorClearingWatcher(firstNameTin));
        // Done on the phone keyboard submits the form like the sign-up button and consumes the
        // event; any other action returns false so the default handling still runs.
        phoneComponentView.getEditTextPhoneNumber().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitForm();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void showConfirmDialog() {
        // Returns early while a dialog is already showing, so repeated submits do not stack
        // dialogs.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        final int titleRes, msgRes;
        final String value;
        final Runnable onPositive;
        final Runnable onNegative;

        final RegistrationForm model = presenter.getModel();
        // The mode sets everything the dialog shows and does. Email mode shows the typed email and
        // registers by email on Yes; phone mode shows the formatted number and registers by phone.
        // Edit refocuses the matching input and opens the keyboard.
        if (model.isEmailSignUp()) {
            value = emailEdt.getText().toString();
            titleRes = R.string.email_confirmation;
            msgRes = R.string.is_email_correct;
            onPositive = () -> presenter.registerWithEmail();
            onNegative = () -> focusAndShowKeyboard(emailEdt);
        } else {
            final PhoneNumber phoneNumber = phoneComponentView.getPhoneFormattedObject();
            value = phoneNumber.getFormattedNumber();
            titleRes = R.string.number_confirmation;
            msgRes = R.string.is_number_correct;
            onPositive = () -> presenter.registerWithPhone();
            onNegative = () -> focusAndShowKeyboard(phoneComponentView.getEditTextPhoneNumber());
        }

        // The keyboard is hidden before the dialog appears.
        hideKeyboard();
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_textview_primary, null);
        ((TextView) view.findViewById(R.id.tv_dialog)).setText(value);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(titleRes);
        builder.setMessage(msgRes);
        builder.setView(view);
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            onPositive.run();
        });
        builder.setNegativeButton(R.string.edit, (dialog, which) -> {
            onNegative.run();
        });
        // The dialog cannot be cancelled, so the user must press Yes or Edit.
        builder.setCancelable(false);
        // Assigned to the field so the next call's isShowing check sees this dialog.
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public String getEmail() {
        return emailEdt.getText().toString();
    }

    @Override
    public String getFirstName() {
        return firstNameEdt.getText().toString();
    }

    @Override
    public void navigateToEmailVerification() {
        // Does nothing once detached, because listener is null then.
        if (listener != null) {
            final RegistrationForm model = presenter.getModel();
            final String branchId = model.getOrganizationId();
            VerificationRequest verificationRequest = new VerificationRequest();
            verificationRequest.setTitleResId(R.string.email_verification);
            verificationRequest.setEmail(model.getEmail());
            // The target profile carries the first and last name, the email and the selected
            // organization id, and the source is SIGN_UP.
            verificationRequest.setTarget(new UserProfile(model.getFirstName(), model.getLastName(), model.getEmail(), branchId));
            verificationRequest.setSource("SIGN_UP");
            openVerification(verificationRequest);
        }
    }

    @Override
    public boolean isPhoneValid() {
        return phoneComponentView.isValid();
    }

    @Override
    public void showPhoneRequestError(HttpException e) {
        // ErrorDispatcher turns the HTTP error into a message, which is shown inline on the phone
        // component instead of as a general error; emailTin serves only as a source of a context.
        final String message = ErrorDispatcher.getInstance(emailTin.getContext()).getErrorMessage(e);
        phoneComponentView.showError(message);
    }

    @Override
    public PhoneNumber getPhoneFormattedObject() {
        return phoneComponentView.getPhoneFormattedObject();
    }

    @Override
    public void navigateToPhoneVerification() {
        if (listener != null) {
            final RegistrationForm model = presenter.getModel();
            final String branchId = model.getOrganizationId();
            VerificationRequest verificationRequest = new VerificationRequest();
            verificationRequest.setTitleResId(R.string.phone_verification);
            // The phone object that submitForm stored in the form serves both as the credential
            // and inside the target profile.
            verificationRequest.setPhoneCredential(model.getCountry());
            verificationRequest.setTarget(new UserProfile(model.getFirstName(), model.getLastName(), model.getCountry(), branchId));
            verificationRequest.setSource("SIGN_UP");
            openVerification(verificationRequest);
        }
    }

    @Override
    public void showLastNameErrorRes(int stringRes) {
        showInputErrorRes(lastNameTin, stringRes);
    }

    @Override
    public void showEmailErrorRes(int stringRes) {
        showInputErrorRes(emailTin, stringRes);
    }

    @Override
    public void showFirstNameErrorRes(int stringRes) {
        showInputErrorRes(firstNameTin, stringRes);
    }

    @Override
    public void showPhoneErrorRes(int stringRes) {
        phoneComponentView.showErrorRes(stringRes);
    }

    @Override
    public String getLastName() {
        return lastNameEdt.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled picker leaves the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 8827 matches the country picker started in showOffer.
            if (requestCode == 8827) {
                final CountryCodeItem countryCode = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
                phoneComponentView.setCountry(countryCode);
            } else if (requestCode == 11287) {
                // The branch result is stored in the form through the presenter before the row is
                // filled from its item.
                final PageResult result = (PageResult) data.getSerializableExtra("EXTRA_RESULT_MODEL");
                final SearchItem item = result.getItem();
                presenter.setBranch(result);
                showSelectedBranch(item);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_sign_up;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means listener is non-null between attach and detach.
        if (context instanceof AuthenticationView) {
            listener = ((AuthenticationView) context);
        } else {
            throw new RuntimeException(context.toString() + " must implement " + AuthenticationView.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_up_btn:
                submitForm();
                break;
            case R.id.sign_up_go_to_login:
                // Going to login calls the host with a null payload, while the verification paths
                // pass a VerificationRequest.
                if (listener != null) {
                    listener.showVerification();
                    listener.onSuccess(null);
                }
                break;
            case R.id.sign_up_ll_select_branch:
                openBranchSelect();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: inject, then attachView, then setModel. The presenter must exist and
        // be attached before it receives the form, and the form must be set before onViewCreated
        // reads its title and mode.
        injectDependencies();
        presenter.attachView(this);

        if (getArguments() != null) {
            final RegistrationForm model = (RegistrationForm) getArguments().getSerializable("extra_registration_model");
            presenter.setModel(model);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding clears the bound views before the base teardown, and any dialog is cancelled
        // so it does not outlive the view.
        unbinder.unbind();
        if (dialog != null) {
            dialog.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Disposing here cancels any registration call still running; an RxJava
        // CompositeDisposable that is already disposed also disposes anything added to it later.
        listener = null;
        presenter.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be bound before the steps below, since each of them uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setActionBarTitleRes(presenter.getModel().getSignUpTitleResId());
        showBackButton();
        setupInputMode();
        bindListeners();
    }

    @Override
    public void showEmailRequestError(HttpException e) {
        final String message = ErrorDispatcher.getInstance(emailTin.getContext()).getErrorMessage(e);
        showInputError(emailTin, message);
    }

    private void showInputErrorRes(TextInputLayout layout, int stringRes) {
        showInputError(layout, getString(stringRes));
    }

    /**
     * Turns on the error slot, sets the text and moves focus to the field, so the failing input is
     * in view.
     */
    private void showInputError(TextInputLayout layout, String message) {
        layout.setErrorEnabled(true);
        layout.setError(message);
        layout.requestFocus();
    }

    /**
     * Asks the host to show verification, then passes it the request as the success payload.
     */
    private void openVerification(VerificationRequest verificationRequest) {
        listener.showVerification();
        listener.showVerification();
        listener.onSuccess(verificationRequest);
    }

    @Override
    public void showOffer(CountryCodeItem item) {
        // Opens the country picker with item preselected; request code 8827 sends its result back
        // to onActivityResult.
        startActivityForResult(PickCountryCodeActivity.createIntent(getContext(), item), 8827);
    }
}

/*
 * Drives the login screen. A tab layout switches between a phone input and an email input, and
 * submitting either one validates it, asks the user to confirm the value in a dialog, then hands
 * it to LoginPresenter. The presenter answers through the LoginView callbacks, and on success the
 * fragment builds a VerificationRequest for the host activity's AuthenticationView navigator. The
 * presenter is injected in onCreate, views are bound and the presenter attached in onViewCreated,
 * and both are released in onDestroyView. isEmailMode follows the selected tab and decides which
 * value the dialog confirms, and the chosen country code survives recreation through the saved
 * state bundle.
 */
package com.quaneto.authentication.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.google.android.material.tabs.TabLayout;
import com.quaneto.authentication.AuthenticationView;
import com.quaneto.authentication.BaseAuthFragment;
import com.quaneto.authentication.connect.ConnectOption;
import com.quaneto.authentication.termsconditions.view.TermsAndConditionsActivity;
import com.quaneto.authentication.verification.model.VerificationRequest;
import com.quaneto.common.app.countrycode.view.PickCountryCodeActivity;
import com.quaneto.common.view.components.CTextInputLayout;
import com.quaneto.analytics.event.PhoneVerificationEvent;
import com.quaneto.app.di.DataHost;
import com.quaneto.injection.component.AppComponentImpl;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.presentation.app.onboarding.contactus.ContactUsActivity;
import com.quaneto.ui.view.offline.NoInternetView;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.sarcs.members.R;

import retrofit2.HttpException;

public class LoginFragment extends BaseAuthFragment implements LoginView, RegionListener, View.OnClickListener,
    TextWatcher, TextView.OnEditorActionListener {

  /**
   * Request code for the country picker started in showOffer; onActivityResult only reads results
   * that carry it.
   */
  private static final int REQUEST_CODE = 8827;

  /**
   * Set by LoginFragmentMembersInjector during injectDependencies; the view fields below are
   * filled by LoginFragment_ViewBinding and set back to null on unbind, so they are only usable
   * while the view exists.
   */
  LoginPresenter presenter;
  PhoneComponentView phoneComponentView;
  CTextInputLayout emailInputLayout;
  EditText emailEditText;
  TabLayout tabLayout;
  Button bottomButton;
  TextView tvSignUpTitle;
  Group groupSignUp;
  Group groupTermsOfService;
  TextView termsSubTitle;
  TextView termsTitle;
  private Unbinder unbinder;
  /**
   * Host activity cast in onAttach and cleared in onDetach; navigation methods do nothing while it
   * is null.
   */
  private AuthenticationView navigator;
  /**
   * Mirrors the selected tab: false for tab 0 (phone), true for any other tab (email).
   * showConfirmationDialog branches on this flag rather than on which view is visible.
   */
  private boolean isEmailMode = false;
  /**
   * Last country picked or restored; written to the saved state so a recreated fragment shows the
   * same country.
   */
  private CountryCodeItem selectedCountryCode;
  /**
   * Kept so a second submit doesn't open another dialog and so onDestroyView can cancel it.
   */
  private AlertDialog confirmationDialog;

  /**
   * Tab position 0 means the phone input and any other position the email input. Only a valid
   * value opens the confirmation dialog, otherwise an error is shown on that input. The same
   * analytics event is logged on both paths whether or not the value is valid.
   */
  private void submitForm() {
    if (tabLayout.getSelectedTabPosition() == 0) {
      boolean isPhoneValid = phoneComponentView.isValid();
      presenter.trackEvent(new PhoneVerificationEvent("PhoneVerification","PhoneVerificationDone"));
      if (isPhoneValid) {
        showConfirmationDialog();
      } else {
        phoneComponentView.showErrorRes(R.string.invalid_phone);
      }
    } else {
      String email = emailEditText.getText().toString();
      boolean isEmailValid = presenter.isValidEmail(email);
      if (isEmailValid) {
        showConfirmationDialog();
      } else {
        // An invalid email puts focus and the keyboard back on the email field while the error
        // text shows.
        focusAndShowKeyboard(emailEditText);
        emailInputLayout.setErrorEnabled(true);
        emailInputLayout.setError(getString(R.string.invalid_email));
      }
      presenter.trackEvent(new PhoneVerificationEvent("PhoneVerification","PhoneVerificationDone"));
    }
  }

  /** Selects the first tab and shows the input that belongs to it */
  private void selectDefaultTab() {
    TabLayout.Tab mainTab = tabLayout.getTabAt(0);
    if (mainTab != null) {
      mainTab.select();
      // Called directly as well, because select() on a tab that is already selected fires
      // onTabReselected, which does nothing here.
      updateFieldsForTab(mainTab);
    }
  }

  /**
   * Builds a dialog echoing the value to be sent: Yes passes it to the presenter, Edit puts focus
   * back on the input.
   */
  private void showConfirmationDialog() {
    // Stops a second dialog from stacking when both the login button and the keyboard's Done
    // action submit.
    if (confirmationDialog != null && confirmationDialog.isShowing()) {
      return;
    }

    Runnable onConfirm;
    Runnable onEdit;
    String result;
    int titleRes;
    int questionRes;
    // Both values are read now, so the lambdas send exactly what the dialog shows even if the
    // fields change later.
    PhoneNumber phoneNumber = phoneComponentView.getPhoneFormattedObject();
    String email = emailEditText.getText().toString();

    if (isEmailMode) {
      titleRes = R.string.email_confirmation;
      questionRes = R.string.is_email_correct;
      result = emailEditText.getText().toString();
      onConfirm = () -> {
        presenter.requestEmailVerification(email);
      };
      onEdit = () -> focusAndShowKeyboard(emailEditText);
    } else {
      titleRes = R.string.number_confirmation;
      questionRes = R.string.is_number_correct;
      result = phoneNumber.getFormattedNumber();
      onConfirm = () -> {
        presenter.confirmPhoneNumber(phoneNumber);
      };
      onEdit = () -> focusAndShowKeyboard(getView().findViewById(R.id.et_phone_number));
    }

    // Hides the keyboard before the dialog appears; Edit brings it back through
    // focusAndShowKeyboard.
    hideKeyboard();

    LayoutInflater inflater = LayoutInflater.from(getActivity());
    View dialogView = inflater.inflate(R.layout.dialog_textview_primary, null);
    TextView tvResult = dialogView.findViewById(R.id.tv_dialog);
    tvResult.setText(result);

    // setCancelable(false) keeps back presses and outside taps from dismissing it, so the dialog
    // ends through Yes or Edit.
    confirmationDialog = new AlertDialog.Builder(getActivity()).setTitle(titleRes)
        .setMessage(questionRes)
        .setView(dialogView)
        .setPositiveButton(R.string.yes, (dialogInterface, i) -> onConfirm.run())
        .setNegativeButton(R.string.edit, (dialogInterface, i) -> onEdit.run())
        .setCancelable(false)
        .create();
    confirmationDialog.show();
  }

  /**
   * isEmailMode is changed together with the visibility because the confirmation dialog reads the
   * flag.
   */
  private void showEmailInput() {
    isEmailMode = true;
    emailInputLayout.setVisibility(View.VISIBLE);
    phoneComponentView.setVisibility(View.GONE);
  }

  private void showPhoneInput() {
    isEmailMode = false;
    phoneComponentView.setVisibility(View.VISIBLE);
    emailInputLayout.setVisibility(View.GONE);
  }

  /**
   * The view is attached before requestSmsPermission because that call also starts the
   * connectivity check, which may call showNoInternet on the view.
   */
  private void initPresenter(@Nullable Bundle savedInstanceState) {
    presenter.attachView(this);
    presenter.requestSmsPermission(new RxPermissions(getActivity()));

    // Restore the country code saved in onSaveInstanceState
    if (savedInstanceState != null) {
      // A bundle without this entry gives null, and then the phone component keeps its current
      // country.
      selectedCountryCode = (CountryCodeItem) savedInstanceState.getSerializable("extra_country_code");
      if (selectedCountryCode != null) {
        phoneComponentView.setCountry(selectedCountryCode);
      }
    }
  }

  private void onSignUpClicked(View view) {
    navigateToSignUp();
  }

  /**
   * Wires the login button, both terms labels and the sign-up button to onClick, and tab selection
   * to updateFieldsForTab; unselect and reselect need no handling, so those callbacks are empty.
   */
  private void setupListeners(View rootView) {
    rootView.findViewById(R.id.login_login_btn).setOnClickListener(this);
    termsSubTitle.setOnClickListener(this);
    termsTitle.setOnClickListener(this);
    bottomButton.setOnClickListener(this);
    tabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        updateFieldsForTab(tab);
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  public static LoginFragment newInstance() {
    return new LoginFragment();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_login_phone;
  }

  @Override
  protected int getMenuResId() {
    return 0;
  }

  /**
   * Builds a component from the host activity's module and parent component and injects the
   * presenter. The cast throws if the host isn't a DataHost; with no activity at all, nothing is
   * injected and presenter stays unset.
   */
  private void injectDependencies() {
    DataHost dataFragment = (DataHost) getActivity();
    if (dataFragment != null) {
      AppComponentImpl.Builder builder = AppComponentImpl.builder();
      builder.setAppModule(dataFragment.getAppModule());
      builder.setDependencies(dataFragment.getAppComponent());
      builder.build().injectLoginFragment(this);
    }
  }

  /**
   * Maps the tab to a sign-up step: 0 gives sign_up_phone, 1 gives sign_up_email, and any other
   * position, including -1 when no tab is selected, falls back to sign_up_phone.
   */
  private void navigateToSignUp() {
    if (navigator == null) {
      return;
    }

    int selectedTabPosition = tabLayout.getSelectedTabPosition();
    ConnectOption selectedStep;
    switch (selectedTabPosition) {
      case 0:
        selectedStep = new ConnectOption("sign_up_phone");
        break;
      case 1:
        selectedStep = new ConnectOption("sign_up_email");
        break;
      default:
        selectedStep = new ConnectOption("sign_up_phone");
        break;
    }
    navigator.showRegisterStep(selectedStep);
  }

  @Override
  public void showHttpError(HttpException exception) {
    String error = ErrorDispatcher.getInstance(getContext()).getErrorMessage(exception);
    emailInputLayout.setErrorEnabled(true);
    emailInputLayout.setError(error);
  }

  @Override
  public void showOffer(CountryCodeItem selectedCountry) {
    // The picker opens with the given country preselected; its answer comes back in
    // onActivityResult.
    Intent intent = PickCountryCodeActivity.createIntent(getActivity(), selectedCountry);
    startActivityForResult(intent, REQUEST_CODE);
  }

  @Override
  public void showPhoneVerification(PhoneNumber phoneNumber) {
    VerificationRequest request = new VerificationRequest();
    request.setPhoneCredential(phoneNumber);
    request.setTitleResId(R.string.phone_verification);
    // Phone and email requests both carry the source "LOGIN".
    request.setSource("LOGIN");
    navigateToVerification(request);
  }

  /**
   * Calls showVerification before onSuccess with the request; nothing happens once the fragment is
   * detached.
   */
  private void navigateToVerification(VerificationRequest request) {
    if (navigator != null) {
      navigator.showVerification();
      navigator.onSuccess(request);
    }
  }

  @Override
  public void showEmailVerification(String email) {
    VerificationRequest request = new VerificationRequest();
    request.setEmail(email);
    request.setTitleResId(R.string.email_verification);
    request.setSource("LOGIN");
    navigateToVerification(request);
  }

  @Override
  public void showNoInternet() {
    // getView() is null when the fragment has no view, so the offline view is only reset while the
    // view exists.
    View parentView = getView();
    if (parentView != null) {
      NoInternetView noInternetView = parentView.findViewById(R.id.no_internet);
      noInternetView.reset();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for REQUEST_CODE is read; the picker returns the country under
    // extraCountryCode, a different key from the saved-state one.
    if (resultCode == Activity.RESULT_OK && requestCode == LoginFragment.REQUEST_CODE) {
      CountryCodeItem codeItem = (CountryCodeItem) data.getSerializableExtra("extraCountryCode");
      selectedCountryCode = codeItem;
      phoneComponentView.setCountry(codeItem);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Any host that doesn't implement AuthenticationView fails here with a RuntimeException naming
    // the interface.
    if (context instanceof AuthenticationView) {
      navigator = (AuthenticationView) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement " + AuthenticationView.class.getSimpleName());
    }
  }

  @Override
  public void onClick(View view) {
    // The two terms labels share one branch and both open the terms screen.
    switch (view.getId()) {
      case R.id.login_login_btn:
        submitForm();
        break;
      case R.id.choose_connect_terms_services_tv:
      case R.id.text:
        Intent intent = TermsAndConditionsActivity.createIntent(view.getContext());
        startActivity(intent);
        break;
      case R.id.login_bottom_btn:
        onSignUpClicked(view);

    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs here so the presenter is set before onViewCreated uses it.
    injectDependencies();
  }

  @Override
  public void onDestroyView() {
    // Unbind runs once per view; a second call throws IllegalStateException. The dialog is
    // cancelled so it doesn't outlive the view. The presenter's pending work is disposed before
    // the views are unbound, so no callback reaches a destroyed view.
    presenter.detachView();
    unbinder.unbind();
    if(confirmationDialog != null) confirmationDialog.cancel();
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    // Cleared so sign-up and verification navigation do nothing once the activity is gone.
    navigator = null;
    super.onDetach();
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // Returning true consumes the Done action; any other action returns false and keeps its
    // default handling.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      submitForm();
      return true;
    }
    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_contact:
        startActivity(new Intent(getActivity(), ContactUsActivity.class));
        break;
    }
    // Every item is reported as handled, including ids other than menu_contact.
    return true;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Stores null when no country was picked; initPresenter then skips setCountry.
    outState.putSerializable("extra_country_code", selectedCountryCode);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Clears the email error only when the replaced span changes length: typing one character
    // (before 0, count 1) clears it, while replacing one character with one (before 1, count 1)
    // keeps it.
    if (before != count) {
      emailInputLayout.setError(null);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  @Override
  public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
    // Binding comes first because every later step reads the bound fields.
    unbinder=ButterKnife.bind(this, rootView);
    showSignUpGroup();
    setActionBarHomeVisible(true);
    setActionBarTitleRes(R.string.login_with_title);
    setupListeners(rootView);
    emailEditText.addTextChangedListener(this);
    emailEditText.setOnEditorActionListener(this);
    phoneComponentView.bind(this, true, null);
    hideTermsViews();
    bottomButton.setText(R.string.sign_up);
    // Runs before initPresenter, so a country restored there is set on a component already shown
    // for the phone tab.
    selectDefaultTab();
    // Runs last so the presenter starts only after views, listeners and the default tab are ready.
    initPresenter(savedInstanceState);
  }

  public void hideTermsViews() {
    // Both labels are checked for null and hidden together.
    if (termsTitle != null && termsSubTitle != null) {
      termsTitle.setVisibility(View.GONE);
      termsSubTitle.setVisibility(View.GONE);
    }
  }

  /**
   * Both groups are bound fields, so this must follow ButterKnife.bind.
   */
  public void showSignUpGroup() {
    groupSignUp.setVisibility(View.VISIBLE);
    groupTermsOfService.setVisibility(View.GONE);
  }

  /**
   * Sets the layout fields depending on which tab is given
   */
  private void updateFieldsForTab(TabLayout.Tab tab) {
    if (tab.getPosition() == 0) {
      showPhoneInput();
    } else {
      showEmailInput();
    }
  }
}

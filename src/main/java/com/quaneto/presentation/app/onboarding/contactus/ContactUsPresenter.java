/*
 * Runs the contact form submission. send ignores calls while one is pending, shows loading and
 * takes the first connectivity value. If connected, submitForm checks the email, then the
 * description, then the phone, stops at the first failure, and finally hands the values to the
 * MembershipAction and executes it. attachView must come before send, since every step calls the
 * view; detachView disposes all subscriptions.
 */
package com.quaneto.presentation.app.onboarding.contactus;

import com.quaneto.community.membership.action.MembershipAction;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ContactUsPresenter {


  private ConnectivityProvider connectivity;
  private MembershipAction contactUseCase;
  private CompositeDisposable disposables = new CompositeDisposable();
  /**
   * True from send until a failure. Success leaves it set, so later send calls return early.
   */
  private boolean sending = false;
  private ContactUsView view;

  public ContactUsPresenter(MembershipAction contactUseCase, ConnectivityProvider connectivity) {
    this.contactUseCase = contactUseCase;
    this.connectivity = connectivity;
  }

  /**
   * Each validation failure shows its message and resets sending and loading so the user can try
   * again.
   */
  private boolean validateEmail(String email) {
    if (!StringUtils.isValidEmail(email)) {
      view.showError(view.getContext().getString(R.string.invalid_email));
      sending = false;
      view.setLoading(false);
      return false;
    }
    return true;
  }

  private void checkConnection() {
    // firstElement takes only the current connectivity state, so a later change in connectivity
    // does not resubmit the form.
    Disposable connectivityDisposable = connectivity.provide()
        .firstElement()
        .subscribe(connectivity -> {
          if (connectivity.isConnected()) {
            submitForm();
          } else {
            view.showNoInternet();
            sending = false;
            view.setLoading(false);
          }
        }, Throwable::printStackTrace);
    disposables.add(connectivityDisposable);
  }

  private void submitForm() {
    String email = view.getEmail();

    if (!validateEmail(email)) {
      return;
    }

    String description = view.getDescription();

    if (!validateDescription(description)) {
      return;
    }

    if (!view.isPhoneValid()) {
      view.showErrorRes(R.string.please_enter_a_valid_phone_number);
      sending = false;
      view.setLoading(false);
      return;
    }

    PhoneNumber phone = view.getPhoneNumber();

    // The action gets its inputs through withIds before execute subscribes to it.
    contactUseCase.withIds(email, description, phone);
    Disposable sendDisposable = contactUseCase.execute(() -> {
      view.setLoading(false);
      view.showThanks();
    }, throwable -> {
      view.setLoading(false);
      sending = false;
      view.showError(throwable.getMessage());
    });
    disposables.add(sendDisposable);
  }

  public void attachView(ContactUsView view) {
    this.view = view;
  }

  public void send() {
    view.hideKeyboard();
    if (sending) {
      return;
    }

    sending = true;
    view.setLoading(true);
    checkConnection();
  }

  public void detachView() {
    // Once disposed, a CompositeDisposable disposes anything added later, so this presenter cannot
    // send again after detachView.
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
    }
  }

  private boolean validateDescription(String description) {
    if (TextBlankUtils.isBlank(description)) {
      view.showErrorRes(R.string.please_fill_in_required_fields);
      sending = false;
      view.setLoading(false);
      return false;
    }
    return true;
  }

}

/*
 * Runs the login checks behind LoginView. It asks for the SMS permission, checks connectivity
 * once, and sends an email or phone number to the injected ProfileFetchTask with the LOGIN flow,
 * then routes the outcome to the view. Every subscription goes into one CompositeDisposable, which
 * detachView disposes before dropping the view. Analytics go through CleverTapEventLogger.
 */
package com.quaneto.authentication.login;

import android.Manifest;

import androidx.annotation.NonNull;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.quaneto.auth.remote.AuthFlow;
import com.quaneto.api.common.connection.ConnectionStatusUseCase;
import com.quaneto.app.analytics.CleverTapEventBase;
import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.AnalyticsEvent;
import com.quaneto.analytics.event.PhoneVerificationEvent;
import com.quaneto.auth.user.GuestAuthUseCase;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.feature.country.presenter.CountryCodeMapper;
import com.quaneto.analytics.event2.SelfRegistrationEvent;
import com.quaneto.utils.StringUtils;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.HttpException;

public class LoginPresenter implements Presenter {

  /**
   * These fields are package-private so LoginPresenterMembersInjector can set them; the
   * constructor sets none of them.
   */
  GuestAuthUseCase guestAuthUseCase;
  ProfileFetchTask verificationRepository;
  ConnectionStatusUseCase connectivityObserver;
  CleverTapEventLogger eventTracker;
  CountryCodeMapper countryCodeMapper;

  /**
   * Set by attachView and nulled by detachView, after the subscriptions that call it are disposed.
   */
  private LoginView view;

  private final CompositeDisposable disposables = new CompositeDisposable();

  private void hideLoadingState() {
    view.hideLoading();
  }

  /**
   * Attaches this presenter to given view (also can accept null)
   *
   * @param view LoginView
   */
  public void attachView(LoginView view) {
    this.view = view;
  }

  /**
   * The granted flag isn't read; the request only brings up the system prompt. The one-time
   * connectivity check also starts here, so attachView must come first.
   */
  public void requestSmsPermission(RxPermissions rxPermission) {
    disposables.add(rxPermission.request(new String[]{Manifest.permission.RECEIVE_SMS}).subscribe(granted -> {
    }));
    observeConnectivity();
  }
  public void requestEmailVerification(String email) {

    trackScreen(SelfRegistrationEvent.create("Self Registration - Enter phone number/email", email, "email"));
    view.showLoadingRes(R.string.validating, email);
    // The shared task is configured through setters before execute; the email path sets the
    // profile key while the phone path sets the profile reference.
    verificationRepository.setProfileKey(email);
    verificationRepository.setAuthFlow(AuthFlow.LOGIN);
    // Loading is hidden before any outcome shows. A response with success false gives a generic
    // snackbar, an HttpException goes to showHttpError and any other error to showError.
    disposables.add(verificationRepository.execute( response -> {
          hideLoadingState();
          if (response.success) {
            view.showEmailVerification(email);
          } else {
            view.showSnackbarRes(R.string.something_went_wrong);
          }
        } ,
        error -> {
          hideLoadingState();
          if (error instanceof HttpException) {
            view.showHttpError((HttpException) error);
          } else {
            view.showError(error);
            error.printStackTrace();
          }
        }));
  }

  public void detachView() {
    // Disposing first cancels pending requests so none of them reaches the view after it is set to
    // null.
    disposables.dispose();
    view = null;
  }

  public void confirmPhoneNumber(@NonNull PhoneNumber phone) {

    eventTracker.logGoogleAnalyticsEvent(new PhoneVerificationEvent("PhoneVerification","PhoneConfirmed"));
    // The loading text carries the E.164 form of the number.
    view.showLoadingRes(R.string.validating, phone.getE164Number());
    verificationRepository.setProfileRef(phone);
    verificationRepository.setAuthFlow(AuthFlow.LOGIN);
    disposables.add(verificationRepository.execute(response -> {
              hideLoadingState();
              if (response.success) {
                view.showPhoneVerification(phone);
                // Exceptions from the two analytics calls are caught here, so they can't reach the
                // error handler after verification has already been shown.
                try {
                  eventTracker.logCleverTapEvent(SelfRegistrationEvent.create("Self Registration - Enter phone number/email", phone.getE164Number(), "phone"));
                  eventTracker.logGoogleAnalyticsEvent(new PhoneVerificationEvent("PhoneVerification","CodeVerificationRequested"));
                } catch (Exception e) {
                }
              } else {
                view.showSnackbarRes(R.string.something_went_wrong);
              }
            } ,
            error -> {
              hideLoadingState();
              view.showError(error);
              error.printStackTrace();
            }));
  }

  private void observeConnectivity() {
    disposables.add(connectivityObserver
        .getScheduledObservable()
        .firstElement()
        .subscribe(connectionStatus -> {
          if (!connectionStatus.isConnected()) view.showNoInternet();
        }));
  }

  public void trackEvent(@NonNull AnalyticsEvent event) {
    eventTracker.logGoogleAnalyticsEvent(event);
  }

  public void trackScreen(CleverTapEventBase cleverTapEventBase) {
    eventTracker.logCleverTapEvent(cleverTapEventBase);
  }

  public boolean isValidEmail(String email){
    return StringUtils.isValidEmail(email);
  }
}

/*
 * Runs the network steps behind the code screen and reports each outcome to a VerificationView.
 * The caller sets the request with setCodeModel and calls attachView, which builds one result
 * observer per step; the verify and send calls can only run after that. A verify call picks a task
 * by its source string, and each observer then ends with view.onSuccess, moves on to a further
 * task, or shows an error or a toast. Every subscription goes into one CompositeDisposable, and
 * each session the tasks return is written to UserProfileCache through sessionConsumer.
 */
package com.quaneto.authentication.verification;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.authentication.verification.model.VerificationMapper;
import com.quaneto.authentication.verification.model.VerificationRequest;
import com.quaneto.auth.remote.AccountState;
import com.quaneto.auth.remote.AuthFlow;
import com.quaneto.auth.remote.NewUserChecker;
import com.quaneto.i.d.payment.PaymentStatusResponse;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.auth.AuthCredentials;
import com.quaneto.k.z.auth.ResponseCallback;
import com.quaneto.k.z.auth.UserType;
import com.quaneto.auth.tasks.AccountLookupTask;
import com.quaneto.auth.tasks.ContactLookupTask;
import com.quaneto.auth.tasks.LoginTask;
import com.quaneto.auth.tasks.LoginTask2;
import com.quaneto.auth.tasks.ProfileFetchTask;
import com.quaneto.auth.tasks.SessionLoginTask;
import com.quaneto.auth.tasks.SessionSetupTask;
import com.quaneto.auth.tasks.UserStateTask;
import com.quaneto.model3.PhoneNumber;
import com.sarcs.members.R;

import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import retrofit2.HttpException;

public class VerificationPresenter implements BasePresenter {

    @Inject
    LoginTask verifyPhoneUseCase;

    @Inject
    LoginTask2 callUseCase;

    @Inject
    UserStateTask checkUserUseCase;

    @Inject
    SessionSetupTask emailSetupUseCase;

    @Inject
    ContactLookupTask settingsUseCase;

    @Inject
    ProfileFetchTask sendCodeUseCase;

    @Inject
    VerificationMapper profileMapper;

    @Inject
    SessionLoginTask verifyCodeUseCase;

    @Inject
    AccountLookupTask loginUseCase;

    /**
     * This and the other observer fields stay null until attachView runs initObservers.
     */
    private ResultConsumer<Boolean> verifyObserver;

    private VerificationView view;

    /**
     * Collects every task subscription made here, so the fragment can cancel them all together on
     * detach.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private ResultConsumer sendCodeObserver;

    private ResultConsumer<AccountState> signUpObserver;

    private ResultConsumer<UserType> checkUserObserver;

    private ResultConsumer<AccountState>  loginObserver;

    private ResultConsumer<PaymentStatusResponse>  settingsObserver;

    /**
     * Set by the fragment in onCreate; the mapper calls and getCodeModel read it, and the verify
     * methods store the typed code in it.
     */
    private VerificationRequest codeModel;

    @Inject
    public VerificationPresenter() {

    }

    // Stores the session returned by the lookup tasks in the local cache
    private ResponseCallback<UserProfile> sessionConsumer = new ResponseCallback<UserProfile>() {
        @Override
        public void onResponse(UserProfile session) {
            // Both calls get the context from the view, so the view must still be attached when a
            // task delivers its session.
            UserProfileCache.getInstance(view.getContext()).updateOrInsert(view.getContext(), session);
        }
    };

    /**
     * Second LOGIN step for a known account: email runs checkUserUseCase with the target request,
     * phone runs verifyCodeUseCase with the verify request, and both report a UserType to
     * checkUserObserver.
     */
    private void checkUserExists(){
        view.setLoadingState(true);
        if(codeModel.isEmail()){
            AuthCredentials authRequest  = profileMapper.toTargetRequest(codeModel);
            checkUserUseCase.setCredentials(authRequest);
            checkUserUseCase.setCallback(sessionConsumer);
            disposables.add(checkUserUseCase.execute(checkUserObserver));
        } else {
            com.quaneto.k.z.auth.VerificationRequest codeRequest = profileMapper.toVerifyRequest(codeModel);
            verifyCodeUseCase.setCredentials(codeRequest);
            verifyCodeUseCase.setCallback(sessionConsumer);
            disposables.add(verifyCodeUseCase.execute(checkUserObserver));
        }
    }

    private void hideLoading(){
        view.setLoadingState(false);
    }

    /**
     * Last SIGN_UP step for a new account: email goes through emailSetupUseCase, phone through
     * verifyPhoneUseCase, and both report a Boolean to verifyObserver.
     */
    private void sendVerificationCode(){
        view.setLoadingState(true);
        if(codeModel.isEmail()){
            AuthCredentials authRequest  = profileMapper.toTargetRequest(codeModel);
            emailSetupUseCase.setCredentials(authRequest);
            emailSetupUseCase.setCallback(sessionConsumer);
            disposables.add(emailSetupUseCase.execute(verifyObserver));
        } else {
            com.quaneto.k.z.auth.VerificationRequest codeRequest = profileMapper.toVerifyRequest(codeModel);
            verifyPhoneUseCase.setCredentials(codeRequest);
            verifyPhoneUseCase.setCallback(sessionConsumer);
            disposables.add(verifyPhoneUseCase.execute(verifyObserver));
        }
    }

    private void initObservers() {

        // Each observer is tied to the view's lifecycle owner, so initObservers must run after the
        // fragment's view exists.
        sendCodeObserver = new LifecycleResultObserver<LifecycleOwner, PaymentStatusResponse>(view.getViewLifecycleOwner()){

            @Override
            public void onSuccess(PaymentStatusResponse verified) {
                hideLoading();
                // A false success flag still ends loading, but shows the generic error toast in
                // place of the code-sent message.
                int stringId = verified.success? R.string.verification_code_sent : R.string.something_went_wrong;
                view.showToast(stringId);
            }

            @Override
            public void onFailure(Throwable e) {
                handleError(e);
            }
        };

        loginObserver = new LifecycleResultObserver<LifecycleOwner, AccountState>(view.getViewLifecycleOwner()){

            @Override
            public void onSuccess(AccountState accountState) {
                hideLoading();

                if(accountState!= null){

                    // NewUserChecker decides the path: true hands the view a profile mapped from
                    // the request, and false starts checkUserExists, which turns loading back on.
                    if(NewUserChecker.isNewUser(accountState)){
                        view.handleProfileUpdate(profileMapper.toProfileRequest(codeModel));
                    }else {
                        checkUserExists();
                    }
                } else {
                    view.showToast(R.string.something_went_wrong);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                handleError(e);
            }
        };

        settingsObserver = new LifecycleResultObserver<LifecycleOwner, PaymentStatusResponse>(view.getViewLifecycleOwner()){

            @Override
            public void onSuccess(PaymentStatusResponse verified) {
                hideLoading();

                if(verified.success){
                    view.onSuccess();
                } else {
                    view.showToast(R.string.something_went_wrong);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                handleError(e);
            }
        };

        signUpObserver = new LifecycleResultObserver<LifecycleOwner, AccountState>(view.getViewLifecycleOwner()){

            @Override
            public void onSuccess(AccountState accountState) {
                hideLoading();

                if(accountState != null){
                    // An existing account ends the sign-up path here, with loading hidden and no
                    // message shown.
                    if(!accountState.isExistingUser()){
                        sendVerificationCode();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                handleError(e);
            }
        };

        checkUserObserver = new LifecycleResultObserver<LifecycleOwner, UserType>(view.getViewLifecycleOwner()){

            @Override
            public void onSuccess(UserType type) {
                hideLoading();

                // Any other UserType only hides loading.
                if(type == UserType.EXISTING_USER){
                    view.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Unlike the other observers, a failure here shows no HTTP error to the view.
                hideLoading();
                e.printStackTrace();
            }
        };

        verifyObserver = new LifecycleResultObserver<LifecycleOwner, Boolean>(view.getViewLifecycleOwner()){

            @Override
            public void onSuccess(Boolean verified) {
                hideLoading();
                // A false result only hides loading.
                if(verified)
                    view.onSuccess();
            }

            @Override
            public void onFailure(Throwable e) {
                handleError(e);
            }
        };
    }

    public void clearDisposables() {
        // Once disposed, the composite stays disposed, and RxJava disposes any later addition
        // immediately.
        disposables.dispose();
    }

    public void resendCode() {
        // Needs a phone credential in the request; the fragment calls this only for phone
        // requests.
        view.showCalling(codeModel.getPhoneCredential().getFormattedNumber());
        com.quaneto.k.z.auth.VerificationRequest voiceCodeRequest = profileMapper.toVoiceRequest(codeModel.getPhoneCredential());
        callUseCase.setCredentials(voiceCodeRequest);
        disposables.add(callUseCase.execute(() -> {
            view.onCallComplete();
        }, throwable -> {
            // onCallComplete runs in finally, so the calling indicator closes on every error; only
            // an HttpException is passed on to the view.
            try {
                if (throwable instanceof HttpException) {
                    view.showHttpError(((HttpException) throwable));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                view.onCallComplete();
            }
        }));
    }

    private void handleError(Throwable e) {
        // The try catches exceptions thrown by the view; any error that is not an HttpException
        // only ends loading.
        try {
            hideLoading();
            if (e instanceof HttpException) {
                view.showHttpError(((HttpException) e));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Must run before any verify or send call, because those calls pass the observer fields built
     * here.
     */
    public void attachView(VerificationView view) {
        this.view = view;
        initObservers();
    }

    public void verifyEmailCode(String email, String code, String source) {
        // Stores the typed code on the request, so later steps that map codeModel see it.
        codeModel.setCode(code);
        loginUseCase.setProfileKey(email);
        loginUseCase.setSecret(code);
        settingsUseCase.setProfileKey(email);
        settingsUseCase.setSecret(code);
        // Both tasks are configured either way, and source picks which one runs: SETTINGS uses
        // settingsUseCase, LOGIN and SIGN_UP share loginUseCase with different observers, and any
        // other value starts nothing.
        if(source.equals("SETTINGS")){
            disposables.add(settingsUseCase.execute(settingsObserver));
        }
        else if(source.equals("LOGIN")){
            disposables.add(loginUseCase.execute(loginObserver));
        }else if(source.equals("SIGN_UP")){
            disposables.add(loginUseCase.execute(signUpObserver));
        }
    }

    public void verifyPhoneCode(PhoneNumber phoneNumber, String code, String source) {
        codeModel.setCode(code);
        // Same routing as verifyEmailCode, with the phone number as the key in place of the email.
        loginUseCase.setProfileRef(phoneNumber);
        loginUseCase.setSecret(code);
        settingsUseCase.setProfileRef(phoneNumber);
        settingsUseCase.setSecret(code);
        if(source.equals("SETTINGS")){
            disposables.add(settingsUseCase.execute(settingsObserver));
        }
        else if(source.equals("LOGIN")){
            disposables.add(loginUseCase.execute(loginObserver));
        }else if(source.equals("SIGN_UP")){
            disposables.add(loginUseCase.execute(signUpObserver));
        }
    }

    public void sendEmailCode(String email, AuthFlow authFlow) {
        // dagger's Preconditions throws NullPointerException with this message for a null email,
        // before loading is shown.
        Preconditions.checkNotNull(email, "Email must not be Null");
        view.setLoadingState(true);
        CompositeDisposable disposable = disposables;
        sendCodeUseCase.setProfileKey(email);
        sendCodeUseCase.setAuthFlow(authFlow);
        // sendCodeObserver ends loading and shows a code-sent or generic error toast.
        disposable.add(sendCodeUseCase.execute(sendCodeObserver));
    }

    public void sendPhoneCode(PhoneNumber phoneNumber, AuthFlow authFlow){
        // A null number throws here in the same way, before loading is shown.
        Preconditions.checkNotNull(phoneNumber, "PhoneFormatted must not be Null");
        view.setLoadingState(true);
        CompositeDisposable disposable = disposables;
        sendCodeUseCase.setProfileRef(phoneNumber);
        sendCodeUseCase.setAuthFlow(authFlow);
        disposable.add(sendCodeUseCase.execute(sendCodeObserver));
    }

    /**
     * Must be set before attachView and before any verify, send or call method, since they all
     * read it.
     */
    public void setCodeModel(VerificationRequest codeModel){
        this.codeModel = codeModel;
    }

    public VerificationRequest getCodeModel() {
        return codeModel;
    }
}

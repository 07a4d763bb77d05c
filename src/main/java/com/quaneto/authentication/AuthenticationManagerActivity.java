/*
 * Runs sign-in as a sequence of steps held by AuthenticationFlow. onSuccess(params) reads the
 * current step and shows its fragment, with params carrying the step's input: a ConnectOption,
 * VerificationRequest, ProfileModel or target Intent. The show methods and onBackPressed hand step
 * changes to the flow, and onCreate injects dependencies, takes the deep-link store and supported
 * version from the network component, and dispatches the first step. With a stored account,
 * registerFcmToken sends the push token on a background thread while loadCurrentUser syncs the
 * account and passes the main or notification screen to showLastStep. At LAST_STEP,
 * launchAndFinish opens that screen, then any pending payment or deep-link screen, and finishes.
 */
package com.quaneto.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quaneto.authentication.connect.ChooseConnectFragment;
import com.quaneto.authentication.connect.ConnectOption;
import com.quaneto.authentication.login.LoginFragment;
import com.quaneto.authentication.onboarding.OnboardingFragment;
import com.quaneto.authentication.profile.LoginProfileFragment;
import com.quaneto.authentication.profile.ProfileModel;
import com.quaneto.authentication.registration.LoginSignUpFragment;
import com.quaneto.authentication.registration.RegistrationForm;
import com.quaneto.authentication.verification.VerificationCodeFragment;
import com.quaneto.authentication.verification.model.VerificationMapper;
import com.quaneto.authentication.verification.model.VerificationRequest;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.di.component.authentication.AuthenticationComponent;
import com.quaneto.di.network.NetworkComponent;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.helpers.DeviceUtils;
import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkRegistry;
import com.quaneto.deeplink.data.DeepLinkRoute;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.core.error.item.ActionItem;
import com.quaneto.model.entities.Notification;
import com.quaneto.controllers.CrashReporter;
import com.quaneto.controllers.MembershipPlans;
import com.quaneto.controllers.MpesaStateStore;
import com.quaneto.payment.PurchaseOrder;
import com.quaneto.account.AccountController;
import com.quaneto.startup.SignInFlow;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.usecase.model.device.DeviceRegistration;
import com.quaneto.usecase.model.device.interactor.DeviceRegistrationTask;
import com.quaneto.k.z.list.MembershipOffer;
import com.quaneto.k.z.list.task.ListTask;
import com.quaneto.utils.AppPreferences;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.HttpException;

/**
 * Drives the sign-in steps through AuthenticationFlow. onSuccess shows one fragment per step.
 * LAST_STEP launches the target screen and finishes this activity.
 */
public class AuthenticationManagerActivity extends AuthenticationBaseActivity implements AuthenticationView {

    /**
     * These fields are package-visible and not assigned anywhere in this class. Only inject(this)
     * in onCreate can set them, and registerFcmToken uses fcmTokenUseCase.
     */
    ListTask listTask;
    DeviceRegistrationTask fcmTokenUseCase;
    VerificationMapper verificationMapper;

    private DeepLinkData navigationStore;
    private DeepLinkRegistry navigationResolver;

    private String supportedVersion;

    /**
     * This starts as an already-disposed placeholder, so onDestroy can dispose it even when
     * loadCurrentUser never ran. loadCurrentUser replaces it with the account sync subscription.
     */
    private io.reactivex.disposables.Disposable disposables;
    /**
     * Holds the current step and is created in onCreate, so onSuccess, onBackPressed and the show
     * methods all depend on onCreate having run.
     */
    private AuthenticationFlow stepManager;

    public AuthenticationManagerActivity() {

        disposables = io.reactivex.disposables.Disposables.disposed();

        new LifecycleResultObserver<LifecycleOwner, List<MembershipOffer>>(this) {
            @Override
            public void onSuccess(List<MembershipOffer> plans) {
                MembershipPlans.getInstance(AuthenticationManagerActivity.this.getApplicationContext())
                        .displayOffers(plans, AuthenticationManagerActivity.this.getApplicationContext(), true);
                Activity activity = AuthenticationManagerActivity.this;
                activity.startActivity(IntentFactory.mainScreenIntent(activity));
            }

            @Override
            public void onFailure(Throwable e) {
                if (e instanceof HttpException) {
                    AuthenticationManagerActivity.this.showHttpError((HttpException) e);
                } else {
                    e.printStackTrace();
                }
            }
        };
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AuthenticationManagerActivity.class);
    }

    private void handleFirstStep() {

        // With no stored account, showVerification moves the flow index forward and
        // onSuccess(null) dispatches again on the new step. With an account, registerFcmToken runs
        // and then loads the user.
        if (AccountController.getInstance().getAccount(this) == null) {
            showVerification();
            onSuccess(null);
        } else {
            registerFcmToken();
        }
    }

    private void showConnectWithFragment() {

        ChooseConnectFragment fragment = ChooseConnectFragment.newInstance();

        // Step fragments replace each other without back-stack entries, so back navigation goes
        // through stepManager.onBackPressed rather than the fragment manager.
        showFragment(fragment, false);
    }

    private void showProfileFragment(ProfileModel profile) {

        LoginProfileFragment fragment = LoginProfileFragment.newInstance(profile);

        showFragment(fragment, false);
    }

    private void showIntroFragment() {
        showFragment(OnboardingFragment.newInstance(), false);
    }

    private void launchAndFinish(Intent intent) {
        // The payment data is read before the target screen starts. If M-Pesa payment data is
        // pending, the wallet item screen opens on top of the target, and clearState makes that
        // happen only once.
        PurchaseOrder purchaseOrder = MpesaStateStore.getInstance().getPaymentData();

        intent.putExtra("com.sarcs.members.EXTRA_FROM_SPLASH_ACTIVITY", true);
        startActivity(intent);

        if (MpesaStateStore.getInstance().hasPaymentData()) {
            startActivity(IntentFactory.walletItemDetailsIntent(this, purchaseOrder));
            MpesaStateStore.getInstance().clearState();
        }

        // Any pending deep link opens last, above both screens, just before this activity finishes
        // and fades out.
        launchPendingIntent();
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void launchPendingIntent() {
        // A null route leaves the stored link in place. A found route starts its intent when
        // buildIntent returns one, and clears the store either way, so the link is used once.
        DeepLinkRoute deepLinkRoute = navigationResolver.findRoute(navigationStore, false);

        if (deepLinkRoute != null) {
            Intent intent = deepLinkRoute.buildIntent(this);

            if (intent != null) {
                startActivity(intent);
            }

            navigationStore.clear();
        }
    }


    @Override protected int getLayoutResId() {
        return R.layout.activity_authentication;
    }


    public void loadCurrentUser() {

        BaseApplication application = (BaseApplication) getApplication();

        disposables = application.getAppComponent().accountSyncTask().execute(new LifecycleResultObserver<LifecycleOwner, Boolean>(this) {
            @Override
            public void onSuccess(Boolean result) {

                Intent notificationIntent = getIntent();
                // A notification in the launch intent sends the user to that notification; without
                // one, the main screen opens with the supported version.
                Notification notification = (Notification) notificationIntent.getSerializableExtra("com.sarcs.members.EXTRA_NOTIFICATION_MODEL");

                if (notification == null) {
                    showLastStep(IntentFactory.mainScreenVersionIntent(AuthenticationManagerActivity.this, supportedVersion));
                } else {
                    showLastStep(IntentFactory.notificationIntent(AuthenticationManagerActivity.this, notification));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (e instanceof HttpException) {
                    HttpException exception = (HttpException) e;
                    int responseCode = exception.code();

                    // A 404 restarts sign-in through SignInFlow, and any other HTTP code goes to
                    // showError with that code. A non-HTTP failure, such as a network IOException,
                    // is reported as code 500.
                    if (responseCode == 404) {
                        SignInFlow.getInstance(AuthenticationManagerActivity.this, false).start();
                    } else {
                        showError(responseCode, ErrorMessages.getErrorMessage(AuthenticationManagerActivity.this, e));
                    }
                } else {
                    showError(500, ErrorMessages.getErrorMessage(AuthenticationManagerActivity.this, e));
                }
            }
        });
    }

    @Override public void showOnboarding() {
        // Moves the flow to the login step; the onboarding fragment itself is shown from
        // INTRO_STEP in onSuccess.
        stepManager.showLoginStep();
    }

    public void showLoginFragment() {
        LoginFragment loginFragment = LoginFragment.newInstance();

        showFragment(loginFragment, false);
    }

    @Override public void showVerification() {
        // This only advances the step index and shows nothing; a following onSuccess call displays
        // the new step, as handleFirstStep does.
        stepManager.advanceStepIndex();
    }

    @Override public void showErrorMessage(String connectId) {

        connectId.equals("SIGN_UP");
        // Every connectId ends here, with the main-screen intent sent to the last step.
        showLastStep(IntentFactory.mainScreenVersionIntent(AuthenticationManagerActivity.this, supportedVersion));
    }

    @Override public void onBackPressed() {
        // super.onBackPressed is never called here, so whether back leaves this activity is up to
        // AuthenticationFlow. The keyboard is hidden after the flow reacts.
        stepManager.onBackPressed();
        hideSoftKeyboard();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AuthenticationComponent.Builder builder = AuthenticationComponent.builder();
        builder.setAppComponent(getAppComponent());
        // Injection runs right after super.onCreate, before any injected field is used.
        builder.build().inject(this);

        NetworkComponent graph = ((BaseApplication) getApplication()).getNetworkComponent();

        navigationStore = graph.getDeepLinkData();
        // Both come from the network component; the store holds any pending deep link and the
        // version value read below.
        navigationResolver = graph.getDeepLinkRegistry();

        stepManager = new AuthenticationFlow(this);

        // The version is read once here and passed unchanged to every mainScreenVersionIntent
        // call.
        supportedVersion = navigationStore.getValue("version_supported");

        // Starts the flow at whatever step AuthenticationFlow reports first, with no params.
        onSuccess(null);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Disposes the account sync if it is still running, or the placeholder if the sync never
        // started.
        disposables.dispose();
    }

    @Override public void onSuccess(Object params) {
        // Steps that need input act only when params has the matching type. Null or another type
        // leaves the screen unchanged; for example, onSuccess(null) at VERIFICATION_STEP shows
        // nothing.
        switch (stepManager.resolveCurrentStep()) {
            case FIRST_STEP:
                handleFirstStep();
                break;

            case INTRO_STEP:

                if (AppPreferences.getInstance().isIntroAlreadyRun(this)) {
                    advanceOnboarding();
                } else {
                    // The intro is marked as run before it is shown, so leaving during the intro
                    // still skips it on the next launch.
                    AppPreferences.getInstance().markIntroRun(this);
                    showIntroFragment();
                }
                break;

            case CONNECT_WITH_STEP:
                showConnectWithFragment();
                break;

            case REGISTER_STEP:
                if (params instanceof ConnectOption) {
                    ConnectOption loginType = (ConnectOption) params;
                    // Each call builds a fresh form that carries only the chosen sign-up type.
                    RegistrationForm registrationForm = new RegistrationForm();

                    registrationForm.setSignUpType(loginType);

                    LoginSignUpFragment loginSignUpFragment = LoginSignUpFragment.newInstance(registrationForm);

                    showFragment(loginSignUpFragment, false);
                }
                break;

            case LOGIN_STEP:
                showLoginFragment();
                break;

            case VERIFICATION_STEP:
                if (params instanceof VerificationRequest) {
                    VerificationCodeFragment verificationFragment = VerificationCodeFragment.newInstance((VerificationRequest) params);

                    showFragment(verificationFragment, false);
                }
                break;

            case FILL_PROFILE_FORM_STEP:
                if (params instanceof ProfileModel) {
                    showProfileFragment((ProfileModel) params);
                }
                break;

            case LAST_STEP:
                if (params instanceof Intent) {
                    launchAndFinish((Intent) params);
                }
                break;

            default:
                break;
        }
    }

    public void registerFcmToken() {
        // FirebaseInstanceId.getToken blocks and must not run on the main thread. Each call
        // creates its own single-thread executor, shut down once its task is queued.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            try {
                String token = FirebaseInstanceId.getInstance()
                        .getToken(getString(R.string.fcm_defaultSenderId), "FCM");

                // A null token sends nothing. Otherwise the advertising ID and token are
                // registered, and any registration error is only printed.
                if (token != null) {
                    fcmTokenUseCase.setRegistration(new DeviceRegistration(DeviceUtils.getAdvertisingId(getApplicationContext()), token));
                    fcmTokenUseCase.execute(
                            () -> {},
                            Throwable::printStackTrace
                    );
                }

            } catch (IOException e) {
                e.printStackTrace();
                CrashReporter.recordException(e);
            }
        });
        // shutdown still lets the queued task run to the end, and the thread stops after it.
        executor.shutdown();

        // This runs at once on the calling thread, without waiting for the token registration
        // above.
        loadCurrentUser();
    }

    @Override public void showLastStep(Intent params) {
        stepManager.showLastStep(params);
    }

    @Override public void showRegisterStep(ConnectOption params) {
        stepManager.showRegisterStep(params);
    }

    public void advanceOnboarding() {
        stepManager.showConnectWithStep();
    }

    public void showError(int responseCode, String errorMessage) {
        // errorMessage must be non-null. For "invalid_token" the retry only reloads the user.
        // Otherwise retry goes through registerFcmToken, which also reloads the user.
        if (errorMessage.equals("invalid_token")) {
            // For example, showError(401, "invalid_token") offers a retry that calls
            // loadCurrentUser directly and skips token registration.
            ErrorDispatcher.getInstance(this).reportError(responseCode, errorMessage,
                    new ActionItem(getString(R.string.retry), view -> loadCurrentUser()));
        } else {
            ActionItem retryAction = new ActionItem(getString(R.string.retry), view -> registerFcmToken());

            ErrorDispatcher.getInstance(this).reportError(responseCode, errorMessage, retryAction);
        }
    }
}

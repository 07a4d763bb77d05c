/*
 * Shows the first sign-in choice screen: log in, sign up by email or by phone, read the terms, or
 * continue as a guest. onClick routes each button to the host activity, which must implement
 * AuthenticationView, and the sign-up buttons pass a ConnectOption that carries the chosen mode.
 * onCreate injects the guest-login dependencies and creates a CompositeDisposable that onDestroy
 * disposes. Guest login saves the returned profile through a callback, marks the session as guest,
 * logs an analytics event and hands the host the main-screen intent.
 */
package com.quaneto.authentication.connect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.PhoneVerificationEvent;
import com.quaneto.app.di.DataHost;
import com.quaneto.injection.component.AppComponentImpl;
import com.quaneto.authentication.AuthenticationView;
import com.quaneto.authentication.BaseAuthFragment;
import com.quaneto.authentication.termsconditions.view.TermsAndConditionsActivity;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.k.z.auth.UserType;
import com.quaneto.auth.user.GuestAuthUseCase;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.presentation.app.onboarding.contactus.ContactUsActivity;
import com.quaneto.session.UserSession;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import io.reactivex.disposables.CompositeDisposable;

public class ChooseConnectFragment extends BaseAuthFragment implements View.OnClickListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach; the click handlers and the guest
     * success callback call it.
     */
    private AuthenticationView listener;
    private TextView textView;
    private TextView termsView;
    /**
     * Created in onCreate and disposed in onDestroy, so every subscription added in loginAsGuest
     * is cancelled with the fragment.
     */
    private CompositeDisposable disposables;

    /**
     * Package-private so ChooseConnectFragmentInjector can assign them from outside the class.
     */
    GuestAuthUseCase guestAuthUseCase;
    CleverTapEventLogger analytics;

    public static ChooseConnectFragment newInstance(){
        return new ChooseConnectFragment();
    }

    /**
     * This is the only place guestAuthUseCase and analytics get set. If getActivity() is null,
     * injection is skipped and both fields stay null, which loginAsGuest then relies on.
     */
    private void injectDependencies() {
        // The cast throws ClassCastException if the host activity is not a DataHost; a null
        // activity passes the cast unchanged.
        DataHost activity = (DataHost) getActivity();
        if (activity != null) {
            AppComponentImpl.Builder builder = AppComponentImpl.builder();
            builder.setAppModule(activity.getAppModule());
            builder.setDependencies(activity.getAppComponent());
            // Builds a new component for each fragment instance from the host's module and parent
            // component, then fills this fragment's injectable fields.
            builder.build().injectChooseConnectFragment(this);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login_choose_how_connect;
    }

    @Override
    protected int getMenuResId() {
        return R.menu.menu_contact_us;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing fast here means listener is non-null for the whole span between attach and
        // detach.
        if (context instanceof AuthenticationView) {
            listener = (AuthenticationView) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement " + AuthenticationView.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_connect_btn_login:
                listener.showOnboarding();
                break;
            case R.id.choose_connect_btn_signup_email:
                listener.showVerification();
                // Both sign-up buttons make the same two host calls in the same order,
                // showVerification then onSuccess, and differ only in the option string, here
                // "sign_up_email".
                listener.onSuccess(new ConnectOption("sign_up_email"));
                break;
            case R.id.choose_connect_btn_signup_phone:
                listener.showVerification();
                listener.onSuccess(new ConnectOption("sign_up_phone"));
                break;
            case R.id.choose_connect_terms_services_tv:
                // The clicked view's own context is used to launch the terms screen.
                v.getContext()
                        .startActivity((TermsAndConditionsActivity.createIntent(v.getContext())));
                break;
            case R.id.choose_connect_btn_later:
                loginAsGuest();
                break;
            // Ids without a case are ignored.
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the disposables are created and before any view exists, so the
        // fields are set before any button can be pressed.
        injectDependencies();
        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to the old host activity.
        listener = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so any menu selection counts as handled, including items
        // other than the contact entry.
        if (item.getItemId()== R.id.menu_contact){
            startActivity(new Intent(getActivity(), ContactUsActivity.class));
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setActionBarHomeVisible(false);
        setActionBarTitle("");
        // Kept in fields so hideViews can reach them later; hideViews is public and checks both
        // for null in case it runs before the view is created.
        textView = view.findViewById(R.id.text);
        termsView = view.findViewById(R.id.choose_connect_terms_services_tv);
        termsView.setOnClickListener(this);

        // Hides the text and terms views as soon as they are found, before the buttons get their
        // listeners.
        hideViews();
        view.findViewById(R.id.choose_connect_btn_login).setOnClickListener(this);
        view.findViewById(R.id.choose_connect_btn_later).setOnClickListener(this);
        view.findViewById(R.id.choose_connect_btn_signup_email).setOnClickListener(this);
        view.findViewById(R.id.choose_connect_btn_signup_phone).setOnClickListener(this);
    }

    public void hideViews() {
        if(textView != null && termsView != null ) {
            textView.setVisibility(View.GONE);
            termsView.setVisibility(View.GONE);
        }
    }

    /**
     * The profile callback is registered on guestAuthUseCase before authenticate is subscribed.
     */
    public void loginAsGuest() {
        // The validating indicator is shown before the call and cleared by hideLoadingState on
        // both success and failure.
        showLoadingRes(R.string.validating, null);

        // Each call replaces the callback; it writes the received profile to the profile cache
        // using the fragment's current context.
        guestAuthUseCase.setCallback(userProfile -> UserProfileCache.getInstance(getContext()).saveProfile(getContext(), userProfile));
        // The observer takes this fragment as its lifecycle owner, and the returned disposable
        // goes into disposables so onDestroy can cancel the request.
        disposables.add(guestAuthUseCase.execute(new LifecycleResultObserver<LifecycleOwner, UserType>(this) {
            @Override
            public void onSuccess(UserType userType) {
                hideLoadingState();
                // Any user type other than GUEST_USER only clears the loading state; the session,
                // analytics and navigation stay unchanged.
                if (userType == UserType.GUEST_USER){
                    //User session update
                    UserSession userSession = UserSession.getInstance();
                    userSession.setGuest(true);

                    //Send analytics event after successfully login as guest user
                    analytics.logGoogleAnalyticsEvent(new PhoneVerificationEvent("PhoneVerification", "ContinueAsGuest"));


                    // Passes the host the main-screen intent as the final step of the flow.
                    listener.showLastStep(IntentFactory.mainScreenIntent(ChooseConnectFragment.this.getContext()));

                }
            }

            @Override
            public void onFailure(Throwable error) {
                hideLoadingState();
                ChooseConnectFragment.this.showError(error);
            }

            private void hideLoadingState() {
                ChooseConnectFragment.this.hideLoading();
            }

        }));

    }
}

/*
 * Picks which ambulance screen fills the child container, based on connectivity, any active
 * ambulance call and the user's membership. onViewCreated reads the current connectivity value
 * once. Offline goes straight to the membership plans screen, while online shows a progress dialog
 * and runs the ambulance request. That request's result, or null on error or completion, records
 * the id of an active call and then starts the membership request. Its result is stored in
 * MembershipHolder before showAmbulanceScreen chooses between the membership card, the ambulance
 * status activity and the plans screen. A screen switch that arrives after onSaveInstanceState is
 * skipped and rerun from the start in onResume, and onDestroy disposes the subscriptions and
 * closes the dialog.
 */
package com.quaneto.ui.fragment.ambulance;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaneto.data.network.ambulance.model.AmbulanceRequest;
import com.quaneto.app.di.component.ambulance.FragmentComponent;
import com.quaneto.helpers.SharedValueHolder;
import com.quaneto.enums.RequestStatus;
import com.quaneto.controllers.MembershipHolder;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenFragmentFactory;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.usecase.ResultCallback;
import com.quaneto.ambulance.request.AmbulanceListRequest;
import com.quaneto.network.connectivity.ConnectivityProvider;
import com.quaneto.usecase.model.membership.Membership;
import com.quaneto.usecase.model.membership.ProfileDetails;
import com.quaneto.usecase.model.membership.interactor.RepositoryUseCase;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import java.lang.ref.WeakReference;

public class AmbulanceContainerFragment extends BaseFragment {

    /**
     * Set by AmbulanceFragmentInjector, which writes these fields directly, so they must stay
     * package-private.
     */
    AmbulanceListRequest<AmbulanceRequest> ambulanceSource;
    RepositoryUseCase<Membership> membershipSource;
    ProgressDialog progressDialog;
    ConnectivityProvider connectionSubject;
    private io.reactivex.disposables.Disposable firstConnectionDisposable;
    private io.reactivex.disposables.Disposable requestDisposable;
    private io.reactivex.disposables.Disposable membershipDisposable;
    /**
     * Id of a call with status NEW_CALL or ON_THE_WAY. It is set in onAmbulanceReceived and
     * cleared the first time showAmbulanceScreen passes it on.
     */
    private String ambulanceId = null;
    /**
     * True from onSaveInstanceState until the next onResume; a transaction committed in that
     * window would throw IllegalStateException.
     */
    private boolean stateSaved = false;
    /**
     * False when showAmbulanceScreen had to skip its switch, which tells onResume to reload.
     */
    private boolean resumeReady = true;

    public AmbulanceContainerFragment() {
        new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ambulance_container, container, false);
    }

    @Override
    public void onDestroy() {
        // Disposing here stops late callbacks from touching a destroyed fragment, and dismissing
        // the dialog keeps its window from outliving the activity.
        disposeMembership();
        disposeRequest();
        if (firstConnectionDisposable != null && !firstConnectionDisposable.isDisposed()) {
            firstConnectionDisposable.dispose();
            firstConnectionDisposable = null;
        }
        dismissProgress();
        super.onDestroy();
    }

    private void showProgress() {
        // Closing any earlier dialog first keeps at most one dialog on screen.
        dismissProgress();
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.loading);
        progressDialog.show();
    }

    private void loadContent(final androidx.fragment.app.FragmentManager fragmentManager, final int containerId, final Bundle extras) {
        disposeRequest();
        // firstElement takes only the current connectivity state, so a later network change does
        // not start another load.
        firstConnectionDisposable = connectionSubject.provide()
                .firstElement()
                .subscribe(connectivity -> {
                    if (connectivity.isConnected()) {
                        showProgress();
                        disposeRequest();
                        // Both callers of loadContent pass this same child manager, container id
                        // and arguments, so the request targets match the parameters.
                        requestDisposable = ambulanceSource.execute(new AmbulanceObserver(getChildFragmentManager(), R.id.fragment_container, getArguments()));
                    } else {
                        // Offline, neither the ambulance request nor the membership request runs.
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(containerId, ScreenFragmentFactory.createFragment(ScreenType.AMBULANCE_MEMBERSHIP_PLANS, extras));
                        transaction.commit();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (stateSaved) {
            stateSaved = false;
            // Reloading only when a switch was skipped avoids redoing the whole load after every
            // save and resume.
            if (!resumeReady) {
                resumeReady = true;
                loadContent(getChildFragmentManager(), R.id.fragment_container, getArguments());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        stateSaved = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadContent(getChildFragmentManager(), R.id.fragment_container, getArguments());
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.e_plus);
    }

    /**
     * Can be called any number of times, and it leaves the field null either way.
     */
    public void disposeRequest() {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        requestDisposable = null;
    }

    public void disposeMembership() {
        if (membershipDisposable != null && !membershipDisposable.isDisposed()) {
            membershipDisposable.dispose();
        }
        membershipDisposable = null;
    }

    /**
     * Assigning replaces any earlier subscription without disposing it; resubscribe disposes
     * first.
     */
    public void subscribeMembership(androidx.fragment.app.FragmentManager fragmentManager, int containerId, Bundle extras) {
        membershipDisposable = membershipSource.execute(new ConnectionObserver(fragmentManager, containerId, extras));
    }

    private void resubscribe(androidx.fragment.app.FragmentManager fragmentManager, int containerId, Bundle extras) {
        disposeMembership();
        subscribeMembership(fragmentManager, containerId, extras);
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * A failed membership request only closes the dialog, and the container keeps whatever it
     * showed before.
     */
    public void onLoadFailed() {
        dismissProgress();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.AMBULANCE_FRAGMENT_CONTAINER;
    }

    public void showAmbulanceScreen(androidx.fragment.app.FragmentManager fragmentManager, int containerId, Bundle extras) {
        // isAdded guards against callbacks that arrive after detach, and stateSaved guards
        // commitNow, which throws once state is saved.
        if (isAdded() && !stateSaved) {
            dismissProgress();
            if (this.ambulanceId != null) {
                // extras is the fragment's own arguments bundle, so the id stays there for later
                // loads even after the field is cleared.
                extras.putString("com.sarcs.members.EXTRA_AMBULANCE_ID", this.ambulanceId);
                this.ambulanceId = null;
            } else {
                SharedValueHolder.getInstance().setValue(false);
            }
            // A membership wins over an active call: a member with a call still sees the card,
            // with the id in its extras.
            if (MembershipHolder.getInstance().hasMembership()) {
                new ProfileDetails().setStubField(true);
                androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, ScreenFragmentFactory.createFragment(ScreenType.AMBULANCE_MEMBERSHIP_CARD, extras));
                transaction.commitNow();
            } else if (extras.getString("com.sarcs.members.EXTRA_AMBULANCE_ID") != null) {
                // Without a membership, an active call id opens the status activity and leaves the
                // container unchanged.
                startActivity(IntentFactory.ambulanceStatusIntent(getActivity(), extras.getString("com.sarcs.members.EXTRA_AMBULANCE_ID")));
            } else {
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(containerId, ScreenFragmentFactory.createFragment(ScreenType.AMBULANCE_MEMBERSHIP_PLANS, extras));
                transaction.commitNow();
            }
        } else {
            // The switch is dropped here and rerun through loadContent in onResume.
            resumeReady = false;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The component needs both the application component and the data adapter before it can
        // inject.
        FragmentComponent.FragmentComponentBuilder builder = FragmentComponent.builder();
        builder.applicationComponent(getComponent());
        builder.dataAdapter(getDataAdapter());

        builder.build().inject(this);
    }

    public void onAmbulanceReceived(AmbulanceRequest ambulances, androidx.fragment.app.FragmentManager fragmentManager, int containerId, Bundle extras) {
        if (isAdded()) {
            dismissProgress();
            if (ambulances != null && ambulances.getStatus() != null) {
                // Only these two statuses count as an active call. A null result, a null status or
                // any other status leaves ambulanceId untouched.
                if (ambulances.getStatus() == RequestStatus.NEW_CALL || ambulances.getStatus() == RequestStatus.ON_THE_WAY) {
                    ambulanceId = ambulances.id;
                }
            }
            // The membership request runs in every case, so a failed ambulance lookup still leads
            // to a screen.
            resubscribe(fragmentManager, containerId, extras);
        }
    }

    public void onConnectionStatus(Membership membership) {
        MembershipHolder.getInstance().setMembership(membership);
    }

    /**
     * Holds the FragmentManager weakly so a pending request does not keep it alive; once it is
     * collected, the result is dropped. Errors and completion both report null, so the flow still
     * moves on to the membership step.
     */
    private class AmbulanceObserver extends ResultCallback<AmbulanceRequest> {

        private WeakReference<androidx.fragment.app.FragmentManager> activityRef;
        private final Bundle arguments;
        private final int containerId;

        public AmbulanceObserver(androidx.fragment.app.FragmentManager fragmentManager, int containerId, Bundle extras) {
            activityRef = new WeakReference<>(fragmentManager);
            this.containerId = containerId;
            this.arguments = extras;
        }

        private void handleAmbulance(AmbulanceRequest ambulance) {
            androidx.fragment.app.FragmentManager fragmentManager = activityRef.get();
            if (fragmentManager != null) {
                onAmbulanceReceived(ambulance, fragmentManager, containerId, arguments);
            }
        }

        @Override
        public void onNext(AmbulanceRequest ambulance) {
            handleAmbulance(ambulance);
        }

        @Override
        public void onError(Throwable e) {
            handleAmbulance(null);
        }

        @Override
        public void onComplete() {
            handleAmbulance(null);
        }
    }

    /**
     * Turns the membership result into MembershipHolder state and a screen choice. Completion
     * clears the held membership before choosing, while an error only closes the dialog.
     */
    private class ConnectionObserver extends ResultCallback<Membership> {

        private WeakReference<androidx.fragment.app.FragmentManager> activityRef;
        private final Bundle arguments;
        private final int containerId;

        public ConnectionObserver(androidx.fragment.app.FragmentManager fragmentManager, int containerId, Bundle extras) {
            activityRef = new WeakReference<>(fragmentManager);
            this.containerId = containerId;
            this.arguments = extras;
        }

        private void handleConnection(Membership status) {
            if (status != null) {
                onConnectionStatus(status);
            } else {
                MembershipHolder.getInstance().setMembership(null);
            }
            androidx.fragment.app.FragmentManager fragmentManager = activityRef.get();
            if (fragmentManager != null) {
                showAmbulanceScreen(fragmentManager, containerId, arguments);
            }
        }

        @Override
        public void onNext(Membership status) {
            handleConnection(status);
        }

        @Override
        public void onError(Throwable e) {
            onLoadFailed();
        }

        @Override
        public void onComplete() {
            handleConnection(null);
        }
    }


}

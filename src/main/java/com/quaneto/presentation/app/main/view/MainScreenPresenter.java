/*
 * Loads donation data for the give-blood flow and then picks the next screen. loadProfile runs
 * DonationListRequest with a ProfileSubscriber. On a result the donation is stored in
 * GiveBloodController; on success or error, GiveBloodController's first-run flag chooses openHome
 * or openGuestFlow on the view. attachView must come before loadProfile because the subscriber
 * uses the view, and detachView disposes a running request.
 */
package com.quaneto.presentation.app.main.view;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.controllers.GiveBloodController;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.donation.Donation;
import com.quaneto.k.z.donation.request.DonationListRequest;

import io.reactivex.disposables.Disposable;

public class MainScreenPresenter implements Taggable<MainScreenView> {

    /**
     * Set through MainScreenPresenterMembersInjector, either by the factory or by a component.
     */
    DonationListRequest userRepository;
    private Disposable profileDisposable;
    private MainScreenView view;

    public void attachView(MainScreenView view) {
        this.view = view;
    }

    public void detachView() {
        if (profileDisposable != null && !profileDisposable.isDisposed()) {
            profileDisposable.dispose();
        }
        // Cleared so that the next loadProfile starts a new request.
        profileDisposable = null;
    }

    public void loadProfile() {
        // A call made while a request is still running is ignored; only one load runs at a time.
        if (profileDisposable == null
                || profileDisposable.isDisposed()) {
            profileDisposable = userRepository.execute(new ProfileSubscriber());
        }
    }

    public void onPause() {}

    public void onResume() {}

    private void navigateByLoginState() {
        boolean isFirstRun = GiveBloodController.getInstance(view.getActivity()).isFirstRun();
        if (isFirstRun) {
            view.openHome();
        } else {
            view.openGuestFlow();
        }
    }

    private class ProfileSubscriber extends ResultConsumer<Donation> {

        @Override
        public void onNext(Donation donor) {
            // Each emitted donation is stored, and each emission triggers navigation.
            GiveBloodController.getInstance(view.getActivity()).setDonorItem(donor);
            navigateByLoginState();
        }

        @Override 
        public void onError(Throwable t) {
            // Errors still navigate; the donor item is simply not updated.
            navigateByLoginState();
        }
    }

}

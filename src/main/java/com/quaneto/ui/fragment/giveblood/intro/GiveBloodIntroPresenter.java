/*
 * Runs the intro screen's two actions as RxJava requests. startRegistration loads through the
 * donation list request and then routes to main or to registration. requestSkip saves a SKIPPED
 * donation. Each action keeps its own Disposable and starts only when the previous one is absent
 * or disposed, so repeated taps while a request is pending are ignored. Results update
 * GiveBloodController's donor item and first-run flag and send an analytics event; attachView must
 * run before either action.
 */
package com.quaneto.ui.fragment.giveblood.intro;

import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.controllers.GiveBloodController;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.k.z.donation.Donation;
import com.quaneto.k.z.donation.Donation.DonationStatus;
import com.quaneto.k.z.donation.request.DonationListRequest;
import com.quaneto.k.z.donation.request.DonationSaveRequest;

import io.reactivex.disposables.Disposable;

public class GiveBloodIntroPresenter implements Taggable<GiveBloodIntroView> {
    /**
     * One SKIPPED donation is reused for every skip; it is both saved and then stored as the donor
     * item.
     */
    final Donation skippedDonation = new Donation(DonationStatus.SKIPPED);
    DonationListRequest donationService;
    DonationSaveRequest donationRepository;
    private GiveBloodIntroView view;
    private Disposable subscription;
    private Disposable donateSubscription;

    public void attachView(GiveBloodIntroView view) {
        this.view = view;
    }

    public void initialize() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }

        if (donateSubscription != null && !donateSubscription.isDisposed()) {
            donateSubscription.dispose();
        }

        subscription = null;
        donateSubscription = null;
    }

    void startRegistration() {
        // Example: the first tap sets subscription; a second tap before it completes finds it not
        // disposed and does nothing. Loading is cleared in handleResult.
        if (subscription == null || subscription.isDisposed()) {
            view.setLoading(true);
            subscription = donationService.execute(new RegisterObserver());
        }
    }

    void requestSkip() {
        if (donateSubscription == null || donateSubscription.isDisposed()) {
            // Set before execute so the request carries the skipped donation; errors are only
            // printed, so a failed skip leaves the user on this screen.
            donationRepository.setDonation(skippedDonation);
            donateSubscription = donationRepository.execute(
                    () -> skipDonation(), Throwable::printStackTrace);
        }
    }

    private void skipDonation() {
        GiveBloodController.getInstance(view.getActivity()).setDonorItem(skippedDonation);
        view.navigateToMain();
        GiveBloodController.getInstance(view.getActivity()).markFirstRunDone();
        GoogleAnalyticsTracker.getInstance().sendEvent("Give Blood", "Give Blood", "ActionSkipGiveBlood");
    }

    /**
     * Sends both onNext and onError into handleResult, so success and failure end the same way.
     */
    private class ObserverBase<T> extends ResultConsumer<T> {
        void handleResult() {
        }

        @Override
        public void onNext(T result) {
            handleResult();
        }

        @Override
        public void onError(Throwable e) {
            handleResult();
        }
    }

    private class RegisterObserver extends ObserverBase<Donation> {

        @Override
        public void onNext(Donation donation) {
            GiveBloodController.getInstance(view.getActivity()).setDonorItem(donation);
            super.onNext(donation);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }

        @Override
        void handleResult() {
            view.setLoading(false);
            GiveBloodController.getInstance(view.getActivity()).markFirstRunDone();

            if (GiveBloodController.getInstance(view.getActivity()).hasValidDonorItem()) {
                view.navigateToMain();
            } else {
                view.openRegistration();
            }

            GoogleAnalyticsTracker.getInstance().sendEvent("Give Blood", "Give Blood", "GiveBloodRegister");
        }
    }
}

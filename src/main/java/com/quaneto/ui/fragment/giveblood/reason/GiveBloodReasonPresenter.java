/*
 * Saves a donation built from a reason and a status through DonationSaveRequest. On success it
 * stores the donation as GiveBloodController's donor item and asks the view to return to main. A
 * new save starts only when none is pending, and errors are only printed, so the screen stays as
 * it is.
 */
package com.quaneto.ui.fragment.giveblood.reason;

import com.quaneto.ui.tag.Taggable;
import com.quaneto.controllers.GiveBloodController;
import com.quaneto.k.z.donation.Donation;
import com.quaneto.k.z.donation.Donation.DonationStatus;
import com.quaneto.k.z.donation.request.DonationSaveRequest;

import io.reactivex.disposables.Disposable;

public class GiveBloodReasonPresenter implements Taggable<GiveBloodReasonView> {

    DonationSaveRequest donationRepository;
    private GiveBloodReasonView view;
    private Disposable subscription;
    private Donation donation;

    public void attachView(GiveBloodReasonView view) {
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

        subscription = null;
    }

    void submitReason(final String reason, DonationStatus status) {
        if (subscription == null || subscription.isDisposed()) {
            // A fresh donation is made for each accepted submit; the field keeps it for the
            // success callback.
            donation = new Donation(reason, status);
            donationRepository.setDonation(donation);
            subscription = donationRepository.execute(
                    () -> {
                            GiveBloodController.getInstance(view.getActivity()).setDonorItem(donation);
                            view.returnToMain();
                    }, Throwable::printStackTrace);
        }
    }
}

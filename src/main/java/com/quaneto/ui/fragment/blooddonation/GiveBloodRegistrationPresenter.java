/*
 * Sends the fragment's donation choice through a DonationSaveRequest and, on success, updates the
 * stored donor record and navigates. saveResult and unsubscribe each set a donation on the request
 * and execute it, keeping the returned Disposable so that only one request runs at a time and
 * release can cancel it. A ResultAction tagged 0 or 1 records which request finished and reads the
 * donation fields and the attached view when it runs.
 */
package com.quaneto.ui.fragment.blooddonation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaneto.controllers.GiveBloodController;
import com.quaneto.k.z.donation.Donation;
import com.quaneto.k.z.donation.request.DonationSaveRequest;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.ui.fragment.ScreenType;

import io.reactivex.disposables.Disposable;

public class GiveBloodRegistrationPresenter implements Taggable<GiveBloodRegistrationView> {
    /**
     * Assigned by PresenterMembersInjector; it must be set before saveResult or unsubscribe is
     * called.
     */
    DonationSaveRequest repository;
    private Disposable disposable;
    private Donation result;
    private Donation skipResult;
    private GiveBloodRegistrationView view;

    void unsubscribe() {
        // Ignored while another request is running. Otherwise it sends a SKIPPED donation, kept in
        // skipResult so the success path can cache it.
        if (disposable == null || disposable.isDisposed()) {
            skipResult = new Donation(Donation.DonationStatus.SKIPPED);
            repository.setDonation(skipResult);
            ResultAction action = new ResultAction(1);
            disposable = repository.execute(action::execute, action::handleError);
        }
    }

    void saveResult(Donation result) {
        // Stored before the running-request check, so a call made while a request is in flight
        // replaces the donation that the pending success caches, without sending anything new.
        this.result = result;
        if (disposable == null || disposable.isDisposed()) {
            repository.setDonation(result);
            ResultAction action = new ResultAction(0);
            disposable = repository.execute(action::execute, action::handleError);
        }
    }

    public void release() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Clearing the handle after disposing lets a later saveResult or unsubscribe start a
        // request.
        disposable = null;
    }

    public void attachView(GiveBloodRegistrationView view) {
        this.view = view;
    }

    public void start() {
    }

    public void pause() {
    }

    public void resume() {
    }

    // Handles the request result: 0 after saving a registration, 1 after unsubscribing.
    private class ResultAction {
        private final int action;

        public ResultAction(int action) {
            this.action = action;
        }

        public void execute() {
            switch (action) {
                case 0:
                    Intent data = new Intent();
                    data.putExtra("com.sarcs.members.EXTRA_GIVE_BLOOD_EDIT", result.getType());
                    view.getActivity().setResult(Activity.RESULT_OK, data);

                    // Checked before setDonorItem below, so it reports whether a valid record
                    // existed before this save: an existing donor just closes with the result, a
                    // new donor sees the thank-you screen.
                    if (GiveBloodController.getInstance(view.getActivity()).hasValidDonorItem()) {
                        view.getActivity().finish();
                    } else {
                        view.showScreen(ScreenType.GIVE_BLOOD_THANK_YOU, null);
                    }
                    GiveBloodController.getInstance(view.getActivity()).setDonorItem(result);
                    break;
                case 1:
                    // The skipped record is cached first, then the introduction screen opens with
                    // the registration flag set.
                    GiveBloodController.getInstance(view.getActivity()).setDonorItem(skipResult);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("com.sarcs.members.EXTRA_GIVE_BLOOD_REGISTRATION", true);
                    view.showScreen(ScreenType.GIVE_BLOOD_INTRODUCTION, bundle);
                    break;
            }
        }

        public void handleError(Throwable throwable) {
        }
    }
}

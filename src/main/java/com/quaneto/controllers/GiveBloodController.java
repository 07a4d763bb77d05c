/*
 * Process-wide singleton for the give-blood feature that holds the donation currently in use and a
 * first-run flag for each user. The flag lives in a private SharedPreferences file under a key
 * made of a fixed prefix plus the current user id, so each user id has its own flag. isFirstRun
 * reads that flag and markFirstRunDone writes false to it. The Context given on the first
 * getInstance call is kept for reading string resources.
 */
package com.quaneto.controllers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quaneto.k.z.donation.Donation;
import com.quaneto.session.UserSession;
import com.sarcs.members.R;

/**
 * Class to track and provide state information for Give Blood app functionality.
 */

public class GiveBloodController {

    private static final String PREFS_NAME = "GiveBloodController_prefs";
    private static final String PREFS_IS_FIRST_RUN = "GiveBloodController_prefs_PREFS_IS_FIRST_RUN";

    private Donation donorItem;

    private Context context;
    private SharedPreferences sharedPreferences;

    private static GiveBloodController INSTANCE;

    private GiveBloodController() {
    }

    private GiveBloodController(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Lazily created on the first call with that call's context; later calls return the same
     * instance and ignore their argument.
     */
    public static GiveBloodController getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new GiveBloodController(context);
        }

        return INSTANCE;
    }

    public Donation getDonorItem() {
        return donorItem;
    }

    public void setDonorItem(Donation donorItem) {
        this.donorItem = donorItem;
    }

    /**
     * False for a missing donation, a missing status, or an UNDEFINED or SKIPPED status; any other
     * status counts as valid.
     */
    public boolean hasValidDonorItem() {
        return donorItem != null &&
                donorItem.getStatus() != null &&
                donorItem.getStatus() != Donation.DonationStatus.UNDEFINED &&
                donorItem.getStatus() != Donation.DonationStatus.SKIPPED;
    }

    public boolean isFirstRun() {
        String userId = UserSession.getInstance().getUserId();
        // An absent key defaults to true, so a user with no stored flag counts as a first run; for
        // example, user id "42" reads the prefix followed by "42". A null user id is concatenated
        // as the text "null".
        return sharedPreferences.getBoolean(PREFS_IS_FIRST_RUN + userId, true);
    }

    public boolean hasIntroductionDescription() {
        // True only when the introduction string resource resolves to non-empty text for the
        // current configuration.
        return !TextUtils.isEmpty(context.getString(R.string.give_blood_introduction_description));
    }

    public void markFirstRunDone() {
        String userId = UserSession.getInstance().getUserId();
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // an immediate isFirstRun for the same user returns false.
        sharedPreferences.edit().putBoolean(PREFS_IS_FIRST_RUN + userId, false).apply();
    }
}

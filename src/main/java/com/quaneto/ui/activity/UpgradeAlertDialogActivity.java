/*
 * Shows an upgrade prompt whose kind comes from the intent, then acts on the user's choice. Later
 * records the recommended version and stores a next-check time set ahead of now. Update opens the
 * store listing for this app's package, falling back to the web listing when nothing handles the
 * store link. Both choices finish the activity.
 */
package com.quaneto.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.quaneto.enums.UpdatePolicy;
import com.quaneto.ui.fragment.UpgradeDialogFragment;
import com.quaneto.utils.VersionUtils;

public class UpgradeAlertDialogActivity extends AppCompatActivity
        implements UpgradeDialogFragment.UpgradeDialogListener {

    private String recommendedVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recommendedVersion = getIntent().getStringExtra("com.sarcs.members.RECOMMENDED_VERSION");

        // The dialog is shown only on first creation. After recreation the fragment manager
        // restores the existing dialog, and showing another would stack a duplicate.
        if (savedInstanceState == null) {
            UpdatePolicy upgradeType = (UpdatePolicy) getIntent().getSerializableExtra("com.sarcs.members.UPGRADE_TYPE");

            DialogFragment dialogFragment = UpgradeDialogFragment.newInstance(upgradeType);
            // Not cancelable, so back presses and outside touches cannot dismiss it; the user has
            // to pick Later or Update.
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), "upgrade");
        }
    }

    @Override
    public void onLaterClicked() {
        VersionUtils.setLastVersion(this, recommendedVersion);
        // Stores a future timestamp, equal to the current time plus the interval from
        // getThreeWeeksInMillis, instead of the moment of this check.
        VersionUtils.setLastCheckTime(this, System.currentTimeMillis() + VersionUtils.getThreeWeeksInMillis());

        finish();
    }

    @Override
    public void onUpdateClicked() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

        finish();
    }
}

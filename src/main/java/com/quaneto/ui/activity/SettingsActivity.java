/*
 * Hosts the settings screen and runs the contact-verification flow inside one fragment container.
 * onCreate shows the SETTINGS screen with a back arrow. When a fragment reports a
 * VerificationRequest through onSuccess, the container switches to the code-entry fragment.
 * onResult swaps in the contact fragment with the returned entity and error code, and
 * showErrorMessage unwinds the fragment back stack.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.quaneto.authentication.AuthResultView;
import com.quaneto.authentication.contact.ContactFragment;
import com.quaneto.authentication.verification.VerificationCodeFragment;
import com.quaneto.authentication.verification.model.VerificationRequest;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

import java.io.Serializable;

import dagger.internal.Preconditions;

public class SettingsActivity extends FragmentHostActivity implements AuthResultView {


    @Override
    public void onResult(Serializable entityData, int errorCode) {
        // Stops on a null payload before any fragment is replaced, so ContactFragment never
        // receives null entity data.
        Preconditions.checkNotNull(entityData);
        replaceFragment(R.id.fragment_container, ContactFragment.newInstance(entityData, errorCode));
    }


    @Override
    public void showErrorMessage(String message) {
        // The message text is not shown here; the method only pops every back-stack entry,
        // returning the container to the fragment that was showing before anything was pushed.
        FragmentManager fm = getSupportFragmentManager();
        // popBackStack is asynchronous, so the count does not shrink while the loop runs; with
        // three entries on entry the loop queues exactly three pops.
        for(int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        showFragment(ScreenType.SETTINGS);
    }

    @Override
    public void onSuccess(Object data) {
        // Payloads of any other type are ignored, and the current screen stays as it is.
        if (data instanceof VerificationRequest) {
            VerificationRequest entityData = (VerificationRequest) data;
            Preconditions.checkNotNull(entityData);
            // Tags the request with the fixed source "SETTINGS" before the code screen
            // receives it.
            entityData.setSource("SETTINGS");
            replaceFragment(R.id.fragment_container, VerificationCodeFragment.newInstance(entityData));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_settings;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}

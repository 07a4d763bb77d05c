/*
 * Hosts the terms fragment in the authentication layout and builds the dependency component that
 * the fragment uses to inject itself.
 */
package com.quaneto.authentication.termsconditions.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quaneto.PositionInApplication;
import com.quaneto.app.BaseApplication;
import com.quaneto.app.di.component.terms.TermsConditionsComponent;
import com.quaneto.app.di.component.terms.TermsConditionsInjector;
import com.quaneto.app.di.module.AppModule;
import com.quaneto.authentication.AuthenticationBaseActivity;
import com.sarcs.members.R;

public class TermsAndConditionsActivity extends AuthenticationBaseActivity {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the calling context implements PositionInApplication.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TermsAndConditionsActivity.class);
        if (context instanceof PositionInApplication) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds a new TermsAndConditionsFragment each time onCreate runs.
        showFragment(new TermsAndConditionsFragment(), false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_authentication;
    }

    /**
     * Builds a TermsConditionsComponent from the application's app component and an AppModule for
     * this activity. The fragment calls this in onCreate to inject itself, and the application
     * must be a BaseApplication for the cast to succeed.
     */
    TermsConditionsInjector setupToolbar() {
        return TermsConditionsComponent.builder()
                .setAppComponent(((BaseApplication)getApplication()).getAppComponent())
                .setAppModule(new AppModule(this))
                .build();
    }
}

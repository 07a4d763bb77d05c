/*
 * Shows the signed-in user's name, phone and email for confirmation and, once the terms box is
 * ticked and Done is pressed, asks the server to make the user a recruiter. onCreate injects
 * dependencies and wires clicks, then setupListeners starts a profile load and binds the cached
 * profile at once. A successful load refreshes the cache and rebinds the fields. Done logs an
 * analytics event and runs the recruiter use case. On success it finishes with RESULT_OK; on
 * failure it shows an error and stays open. The disclaimer text opens the recruiter terms page.
 */
package com.quaneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quaneto.app.analytics.CleverTapEventLogger;
import com.quaneto.analytics.event.MembershipEvent;
import com.quaneto.app.di.component.recruiter.ActivityComponentProvider;
import com.quaneto.helpers.PhoneFormatter;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.cache.UserProfileCache;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.usecase.LifecycleResultObserver;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.auth.tasks.ProfileLoadTask;
import com.quaneto.recruiter.usecase.RecruiterOnlyUseCase;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

import javax.inject.Inject;

public class BecomeARecruiterConfirmActivity extends BaseActivity implements View.OnClickListener {
    @Inject
    ProfileLoadTask profileLoadTask;
    @Inject
    RecruiterOnlyUseCase recruiterApi;
    @Inject
    CleverTapEventLogger eventTracker;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_become_a_recruiter_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());

        // Injection must come before setupListeners, which uses profileLoadTask straight away.
        ActivityComponentProvider.builder()
                .setDependencies(getAppComponent())
                .build()
                .inject(BecomeARecruiterConfirmActivity.this);

        showHomeButton();
        setTitle(R.string.confirm_details);

        findViewById(R.id.btnDone).setOnClickListener(this);
        findViewById(R.id.tv_disclaimer).setOnClickListener(this);

        setupListeners();
    }

    private void setupListeners() {
        // The observer is tied to this activity's lifecycle. On success the fresh profile is saved
        // to the shared cache before binding, so other screens reading the cache see the same
        // data. A failure is only printed, and the cached values stay on screen.
        profileLoadTask.execute(new LifecycleResultObserver<androidx.lifecycle.LifecycleOwner, UserProfile>(this) {
            @Override
            public void onSuccess(UserProfile value) {
                UserProfileCache.getInstance(BecomeARecruiterConfirmActivity.this).saveProfile(BecomeARecruiterConfirmActivity.this, value);
                bindUserInfo(value);
            }

            @Override
            public void onFailure(Throwable e) {
                e.printStackTrace();
            }
        });
        CheckBox cbTerm = (CheckBox) findViewById(R.id.cbTerm);
        // Done's enabled state follows the checkbox: ticking enables it and unticking disables it.
        // Its state before the first toggle comes from the layout.
        cbTerm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Button btnDone = (Button) findViewById(R.id.btnDone);
                btnDone.setEnabled(isChecked);
            }
        });
        // Binds from the cache straight away, so the fields are filled while the network load is
        // still running.
        bindUserInfo(null);
    }

    private void bindUserInfo(UserProfile userProfile) {
        // A null argument means the cached profile is used; the load listener passes the freshly
        // loaded profile instead.
        if (userProfile == null) {
            userProfile = UserProfileCache.getInstance(getApplicationContext()).getUserProfile();
        }
        ((TextView) findViewById(R.id.tvFirstName)).setText(userProfile.getFirstName());
        ((TextView) findViewById(R.id.tvLastName)).setText(userProfile.getLastName());
        TextView tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
        PhoneNumber phoneNumber = userProfile.getPhoneFormatted();
        // Without a parsed phone number the phone view is left as it was, not cleared.
        if (phoneNumber != null) {
            tvPhoneNumber.setText(PhoneFormatter.formatInternational(phoneNumber.getCountryCode(), phoneNumber.getRegionCode(), phoneNumber.getNationalNumber()));
        }
        ((TextView) findViewById(R.id.tvEmail)).setText(userProfile.getEmail());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDone:
                eventTracker.logGoogleAnalyticsEvent(new MembershipEvent("Membership", "MembershipRead&Agree"));
                // The result string is not read; any onNext counts as success.
                recruiterApi.execute(new ResultConsumer<String>() {
                    @Override
                    public void onNext(String s) {
                        // RESULT_OK lets the launching screen know the request succeeded before
                        // this screen closes.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The throwable is turned into a user-facing message. The activity stays
                        // open, so Done can be pressed again.
                        ErrorDispatcher.getInstance(BecomeARecruiterConfirmActivity.this)
                                .showError(ErrorMessages.getErrorMessage(BecomeARecruiterConfirmActivity.this, e));
                    }
                });
                break;
            case R.id.tv_disclaimer:
                Intent i = IntentFactory.webUrlIntent(this, getString(R.string.recruiter_terms_url));
                startActivity(i);
                break;
        }
    }
}

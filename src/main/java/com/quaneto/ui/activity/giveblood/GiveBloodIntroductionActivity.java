/*
 * Hosts the give-blood flow and picks its first screen from the launching intent. When the edit
 * extra is present, the registration fragment is pushed; otherwise the introduction fragment is
 * pushed. Either one receives the intent's extras.
 */
package com.quaneto.ui.activity.giveblood;

import android.content.Intent;
import android.os.Bundle;

import com.quaneto.ui.activity.FragmentHostActivity;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class GiveBloodIntroductionActivity extends FragmentHostActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_give_blood_introduction;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showHomeButton();

        Intent intent = getIntent();

        // With no intent, no fragment is pushed at all, and the activity shows only its layout.
        if (intent == null) return;

        if (intent.hasExtra("com.sarcs.members.EXTRA_GIVE_BLOOD_EDIT")) {
            pushFragment(ScreenType.GIVE_BLOOD_REGISTRATION, getIntent() != null ? getIntent().getExtras() : null);
        } else {
            pushFragment(ScreenType.GIVE_BLOOD_INTRODUCTION, getIntent() != null ? getIntent().getExtras() : null);
        }
    }

}

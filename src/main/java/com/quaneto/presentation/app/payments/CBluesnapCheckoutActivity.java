/*
 * Trims the BlueSnap checkout screen on every resume, after the library's own onResume: it hides
 * the remember-me switch, the express checkout and hamburger buttons, restyles the credit card
 * button and makes it non-clickable, and recolors the main layout. Any lookup or cast failure is
 * caught and printed, so the restyling stops at that step instead of crashing the screen.
 */
package com.quaneto.presentation.app.payments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.bluesnap.androidapi.BluesnapCheckoutActivity;
import com.sarcs.members.R;

public class CBluesnapCheckoutActivity extends BluesnapCheckoutActivity {
    private Button creditCardButton;
    private ViewGroup checkoutLayout;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            findViewById(R.id.rememberMeSwitch).setVisibility(View.GONE);
            findViewById(R.id.expressCheckoutButton).setVisibility(View.GONE);
            findViewById(R.id.hamburger_button).setVisibility(View.GONE);
            creditCardButton = (Button) findViewById(R.id.creditCardButton);
            creditCardButton.setBackgroundResource(R.drawable.bg_button_bluesnap);
            creditCardButton.setClickable(false);
            checkoutLayout = (ViewGroup) findViewById(R.id.linearLayout);
            checkoutLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

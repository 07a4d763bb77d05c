/*
 * Confirmation screen shown after a contact message is sent. Its single button navigates back, and
 * it reports the THANKS_FOR_CONTACTING_US screen type and the contact us title.
 */
package com.quaneto.presentation.app.onboarding.contactus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quaneto.ui.fragment.BaseScreenFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.sarcs.members.R;

public class ThanksForContactingUsFragment extends BaseScreenFragment {

    @BindView(R.id.btn_back) Button btnBackToLogin;



    private void setupListeners() {
    // Runs after ButterKnife.bind, so the button field is already set.
    btnBackToLogin.setOnClickListener(view -> navigateBack());
  }

  @Override public ScreenType getScreenType() {
    return ScreenType.THANKS_FOR_CONTACTING_US;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    // Inflated with a null parent, so the layout parameters of the XML root are not resolved
    // against a container.
    View view = inflater.inflate(R.layout.fragment_thanks_for_contacting_us,
        null);
    ButterKnife.bind(this, view);
    setupListeners();
    return view;
  }

  @Override
  public String getScreenTitle() {
    return getString(R.string.contact_us);
  }
}

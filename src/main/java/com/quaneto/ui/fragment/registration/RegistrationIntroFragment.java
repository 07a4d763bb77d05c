/*
 * Shows an organization's registration intro text and a button that opens the registration form
 * for that organization. Arguments supply the organization and whether the button is shown; when
 * it is hidden, the screen is text only.
 */
package com.quaneto.ui.fragment.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class RegistrationIntroFragment extends BaseFragment implements View.OnClickListener {

    private Organization organization;
    /**
     * Button is shown unless the arguments say otherwise.
     */
    private boolean showRegistrationButton = true;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.REGISTRATION_INTRO;
    }

    @Override
    public void onClick(final View view) {
        // Only the registration button is handled here.
        switch (view.getId()) {
            case R.id.btnRegistration:
                startActivity(IntentFactory.registrationFormIntent(getActivity(), organization));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_registration_intro, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must carry the organization; setUpViews reads its metadata right away.
        organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");

        // A missing flag counts as true, so the button shows by default.
        showRegistrationButton = getArguments().getBoolean("com.sarcs.members.EXTRA_SHOW_REGISTRATION_BUTTON", true);

        setUpViews(view);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.flow_registrations);
    }

    private void setUpViews(View view) {
        // Title and body are set only when the organization has registration metadata; otherwise
        // the layout's own text stays.
        if (organization.getCompanyRegistrationMetaData() != null) {
            ((TextView) view.findViewById(R.id.tvTitle)).setText(organization.getCompanyRegistrationMetaData().getTitle());
            ((TextView) view.findViewById(R.id.tvBody)).setText(organization.getCompanyRegistrationMetaData().getBody());
        }

        Button button = (Button) view.findViewById(R.id.btnRegistration);
        // The click listener is attached only when the button is shown; otherwise the button is
        // removed from the layout.
        if (showRegistrationButton) {
            button.setOnClickListener(this);
        } else {
            button.setVisibility(View.GONE);
        }
    }
}

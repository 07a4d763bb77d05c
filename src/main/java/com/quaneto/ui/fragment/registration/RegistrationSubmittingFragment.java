/*
 * Shown after a registration is submitted, with two links for the organization taken from the
 * arguments: one reopens the intro screen without its registration button, and the other opens a
 * contact screen built from the organization's phone, email and fax.
 */
package com.quaneto.ui.fragment.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaneto.contact.ContactDetail;
import com.quaneto.contact.ContactInfo;
import com.quaneto.orm.feed.Organization;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class RegistrationSubmittingFragment extends BaseFragment implements View.OnClickListener {

    private Organization organization;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.REGISTRATION_SUBMITTING;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tvDetails:
                // Passing false hides the registration button on the intro screen, so the user can
                // read the details but not start a new registration from there.
                startActivity(IntentFactory.registrationIntroIntent(getActivity(), organization, false));
                break;
            case R.id.tvContactSupport:
                // Three labelled details are built from the organization; the fax number uses the
                // PHONE contact type.
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.addDetail(new ContactDetail(getString(R.string.tel), organization.getPhone(), ContactDetail.ContactType.PHONE));
                contactInfo.addDetail(new ContactDetail(getString(R.string.email), organization.getEmail(), ContactDetail.ContactType.EMAIL));
                contactInfo.addDetail(new ContactDetail(getString(R.string.fax), organization.getFax(), ContactDetail.ContactType.PHONE));
                startActivity(IntentFactory.contactInfoIntent(getActivity(), contactInfo));
                break;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_submited, null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before the listeners are set, since both click cases use the organization.
        organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");

        ((TextView) view.findViewById(R.id.tvDetails)).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tvContactSupport)).setOnClickListener(this);
    }
}

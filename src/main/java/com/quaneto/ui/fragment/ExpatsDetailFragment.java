/*
 * Shows an organization's expats details (cover image, title and about text) and opens either a
 * services screen or a contact screen on tap. onCreateView reads the Organization from the
 * arguments before binding views, because bindOrganizationViews and onClick both read the stored
 * field. One click handler serves both the main activities button and the contact row and tells
 * them apart by view id.
 */
package com.quaneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaneto.common.widget.ExpandableTextView;
import com.quaneto.contact.ContactDetail;
import com.quaneto.contact.ContactInfo;
import com.quaneto.orm.feed.Organization;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class ExpatsDetailFragment extends BaseFragment implements View.OnClickListener {

    private Organization organization;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_expats, null);
        // A missing arguments bundle throws here; a missing key leaves organization null, and
        // binding then throws on its first getter.
        organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
        bindOrganizationViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindOrganizationViews(View view) {
        ImageView coverImageView = view.findViewById(R.id.ivCover);
        // The cover is drawn as a circle, with the placeholder shown until the image is available.
        ImageLoader.getInstance().loadCircleWithPlaceholder(coverImageView, organization.getCover(), R.drawable.cover_img_placeholder);
        TextView expatsTitleTv = view.findViewById(R.id.tvExpatsTitle);
        expatsTitleTv.setText(organization.getExpatsMetaData().getTitle());
        ExpandableTextView aboutValueTv = view.findViewById(R.id.etvAboutText);
        aboutValueTv.setText(organization.getExpatsMetaData().getAbout());
        Button mainActivitiesButton = view.findViewById(R.id.btnMainActivities);
        mainActivitiesButton.setOnClickListener(this);
        LinearLayout contactView = view.findViewById(R.id.llContact);
        contactView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only the two views registered in bindOrganizationViews reach this switch; any other id
        // does nothing.
        switch (v.getId()){
            case R.id.btnMainActivities:
                startActivity(IntentFactory.expatsServicesIntent(getActivity()));
                break;
            case R.id.llContact:
                ContactInfo contactInfo = new ContactInfo();
                // Entries are added in the order tel, email, fax; fax is typed PHONE, like tel.
                contactInfo.addDetail(new ContactDetail(getString(R.string.tel), organization.getExpatsMetaData().getPhone(), ContactDetail.ContactType.PHONE));
                contactInfo.addDetail(new ContactDetail(getString(R.string.email), organization.getExpatsMetaData().getEmail(), ContactDetail.ContactType.EMAIL));
                contactInfo.addDetail(new ContactDetail(getString(R.string.fax), organization.getExpatsMetaData().getFax(), ContactDetail.ContactType.PHONE));
                startActivity(IntentFactory.contactInfoIntent(getActivity(), contactInfo));
                break;
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.EXPATS;
    }
}

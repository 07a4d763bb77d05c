/*
 * Shows contact details as tappable rows and sends a tap to the hosting AboutActivity to send an
 * email, open a link or dial. newInstance stores the organization id in the arguments, and
 * initData hands it to the injected ContactPresenter before attaching and starting it. The rows
 * are drawn by showContacts, either from a supplied list or, through showContactItems, from the
 * contacts the activity read from its intent.
 */
package com.quaneto.common.app.about.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaneto.contact.ContactDetail;
import com.quaneto.about.presenter.ContactPresenter;
import com.quaneto.common.view.BaseFragment;
import com.quaneto.utils.ViewUtils;
import com.sarcs.members.R;

import java.util.List;

public class ContactUsFragment2 extends BaseFragment<AboutActivity> implements ContactUsView, View.OnClickListener {


    ContactPresenter presenter;

    /**
     * The id may be null. It is stored under the same key that AboutActivity reads from its
     * intent.
     */
    public static androidx.fragment.app.Fragment newInstance(String organizationId) {
        Bundle bundle = new Bundle(1);
        bundle.putString("com.sarcs.members.EXTRA_ORGANIZATION_ID", organizationId);
        ContactUsFragment2 fragment = new ContactUsFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getMenuId() {
        return 0;
    }


    @Override
    protected void saveState(Bundle bundle) {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void showContactItems() {
        // Requires the activity to have received contact items in its intent; otherwise
        // getContactItems returns null and this call throws.
        showContacts(getBaseActivity().getContactItems().getDetails());
    }

    @Override
    protected void initData(Bundle view) {
        enableUpNavigation();
        setToolbarTitleRes(R.string.contact_us);
        // getArguments is set only when the fragment was created through newInstance.
        String organizationId = getArguments().getString("com.sarcs.members.EXTRA_ORGANIZATION_ID");
        presenter.setContactId(organizationId);
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {
        return false;
    }

    @Override
    protected void clearViews() {
        presenter.detachView();
    }

    @Override
    protected void stopListening() {
        presenter.onPause();
    }


    @Override
    public void onClick(View v) {
        // The tag holds the ContactDetail that was attached when showContacts built the row.
        ContactDetail contactItem = (ContactDetail) v.getTag();
        switch (contactItem.getType()) {
            case EMAIL:
                getBaseActivity().openEmail(contactItem.getValue());
                break;
            case LINK:
                getBaseActivity().openLink(contactItem.getValue());
                break;
            // Fax numbers are dialed like phone numbers; any type not listed here does nothing.
            case PHONE:
            case FAX:
                getBaseActivity().dialNumber(contactItem.getValue());
                break;

        }
    }

    @Override
    protected void startListening() {
        presenter.onResume();
    }

    @Override
    protected void setupComponent(AboutActivity activity) {
        activity.buildComponent().inject(this);
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        // The style is applied right after binding, so the layout's own views are styled; rows
        // added later are styled one by one in showContacts.
        ViewUtils.applyStyle((ViewGroup) view);
    }

    private View bindContactView(View v, ContactDetail contactDetail) {
        TextView contactNameView = (TextView) v.findViewById(R.id.title);
        TextView contactValueView = (TextView) v.findViewById(R.id.subtitle);
        contactNameView.setText(contactDetail.getLabel());
        contactValueView.setText(contactDetail.getValue());
        return v;
    }

    @Override
    public void showContacts(List<ContactDetail> data) {
        // Rows are appended to the container and earlier rows are not removed, so calling this
        // twice shows each detail twice.
        LinearLayout linearLayout = (LinearLayout) getView().findViewById(R.id.ll_contact_container);
        // one clickable row per contact detail that has a value
        for (ContactDetail item : data) {
            if (!TextUtils.isEmpty(item.getValue())) {
                // With a null parent, the row's root layout parameters are not resolved against
                // the container.
                View v = getBaseActivity().getLayoutInflater().inflate(R.layout.layout_contact_us, null);
                ViewUtils.applyStyle((ViewGroup) v);
                v.setTag(item);
                v.setOnClickListener(this);
                bindContactView(v, item);
                linearLayout.addView(v);
            }
        }
    }
}

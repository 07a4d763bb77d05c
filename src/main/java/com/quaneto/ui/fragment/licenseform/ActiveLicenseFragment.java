/*
 * Shows the organization's active license as a card: holder photo and name, card number, price or
 * free label, expiry date, organization logo, a QR image and the plan title. onViewCreated themes
 * the view tree, reads the Organization from the arguments and calls bindLicenseCard, which picks
 * the first LICENSE enrollment into activeLicense and fills the views from it. The details row
 * opens the plan-details screen for that license and organization, so onClick relies on
 * bindLicenseCard having run.
 */
package com.quaneto.ui.fragment.licenseform;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.h.l.currency.CurrencyFormatterFactory;
import com.quaneto.attachment.Attachment;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.EntityType;
import com.quaneto.orm.model.MembershipCard;
import com.quaneto.descriptor.DivisionResources;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.BitmapUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class ActiveLicenseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read without null checks by bindLicenseCard and onClick, so the organization must hold a
     * LICENSE enrollment by the time the view is bound.
     */
    private MembershipCard activeLicense = null;
    private Organization organization;
    private LightViewStyler imageLoader;

    @Override
    public ScreenType getScreenType() {
        return ScreenType.LICENSE_ACTIVE;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llDetails:
                // The trailing false is passed to the details intent; LicensePlansFragment makes
                // the same call with true when a plan is picked from its list.
                startActivity(IntentFactory.licensePlanDetailsIntent(getActivity(), activeLicense.getLicensePlan(),
                        organization.getId(), false));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_license_active, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imageLoader =  new LightViewStyler(appComponent.getTheme());
        imageLoader.styleChildren((ViewGroup) view);
        // The key must match the one the caller used for the Organization extra; the value is
        // cast, so a different Serializable throws here.
        organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
        bindLicenseCard(view);
    }

    private void bindLicenseCard(View view) {
        // Takes the first enrollment whose type is LICENSE; later LICENSE entries are skipped here
        // but still visited by the QR loop below.
        for (MembershipCard card : organization.getEnrollments()) {
            if (card.getType() == EntityType.LICENSE) {
                activeLicense = card;
                break;
            }
        }

        ImageView playerImage = (ImageView) view.findViewById(R.id.ivPlayer);
        Attachment avatar = activeLicense.getFormData().getAvatar();
        // Without an avatar no loader call is made and the ImageView keeps whatever the layout
        // gave it.
        if (avatar != null) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(playerImage, avatar.getUrl(), R.drawable.ic_placeholder_user);
        }

        TextView tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        // Given name goes on the first line and family name on the second, joined by a newline.
        tvUserName.setText(activeLicense.getFormData().getFirstName() + "\n" +
                activeLicense.getFormData().getLastName());

        TextView tvLicenseCardNumber = (TextView) view.findViewById(R.id.tvLicenseCardNumber);
        tvLicenseCardNumber.setText(activeLicense.getCardId());

        // A zero price shows the free string instead of the formatted amount; any other value
        // shows the format2 result followed by a space and the annually string.
        int cost = activeLicense.getLicensePlan().getPrice();
        String price = CurrencyFormatterFactory.create(getContext().getApplicationContext()).format2(cost);

        if(cost == 0) {
            ((TextView) view.findViewById(R.id.tvLicenseCardSubtitle)).setText(R.string.free);
        } else {
            ((TextView) view.findViewById(R.id.tvLicenseCardSubtitle)).setText(price + " " + getString(R.string.annually));
        }

        // With no expiration the expiry TextView is left as inflated.
        if (activeLicense.getExpiration() != null) {
            String expiresOn = DateFormatUtils.formatDotDate(getActivity(), activeLicense.getExpiration());
            ((TextView) view.findViewById(R.id.tvLicenseCardExpirationDate)).setText(expiresOn);
        }


        ImageView organizationLogo = (ImageView) view.findViewById(R.id.ivOrganizationLogo);
        ImageLoader.getInstance().loadCircleWithPlaceholder(organizationLogo, organization.getLogo(), R.drawable.ic_org_placeholder);
        ImageView planLogo = (ImageView) view.findViewById(R.id.ivPlanLogo);

        // Stays empty unless the plan type is PRO and the division label resolves, in which case
        // the title becomes the plan name, a space and that label.
        String licenseFor ="";
        // Every non-null LICENSE enrollment with a QR image is decoded into planLogo, so with
        // several the last one shown wins, which need not be activeLicense.
        for (MembershipCard enrollment : organization.getEnrollments()) {
            if (enrollment != null && enrollment.getType().equals(EntityType.LICENSE)) {
                if (enrollment.getQrCodeImage() != null) {
                    planLogo.setImageBitmap(BitmapUtils.decodeBase64Bitmap(enrollment.getQrCodeImage()));
                }
            }
        }

        // Any exception while resolving the label, such as a null plan type in the switch or a
        // field value that is not an Integer, is swallowed and the title falls back to the plan
        // name alone.
        try {
            switch (activeLicense.getLicensePlan().getPlanType()) {
                case PRO:
                    DivisionResources divisionResources = new DivisionResources(activeLicense.getFormData().getDivision());
                    licenseFor = " " + getString((Integer) divisionResources.readField(DivisionResources.DivisionField.LABEL_RES));
                    break;
            }
        } catch (Exception e) {}

        ((TextView) view.findViewById(R.id.tvLicenseCardTitle)).setText(activeLicense.getLicensePlan().getName() + licenseFor);

        // The listener is attached last, after activeLicense is set, since onClick reads it.
        View llDetails = view.findViewById(R.id.llDetails);
        llDetails.setOnClickListener(this);
    }

}

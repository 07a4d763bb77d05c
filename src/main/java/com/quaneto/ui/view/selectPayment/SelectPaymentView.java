/*
 * Shows the chosen payment method as a title on a clickable row, plus a phone entry component that
 * appears only for the payment ids listed in requiresPhone. The phone component starts hidden.
 * bind supplies the listener and prefills the phone, and setPaymentOption then shows or hides the
 * phone input and its info text together. Taps on the row and regions chosen in the phone
 * component go to the SelectPaymentListener. Callers read back the phone, region and validity from
 * this view.
 */
package com.quaneto.ui.view.selectPayment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quaneto.PositionInApplication;
import com.quaneto.feature.country.model.CountryCodeItem;
import com.quaneto.common.view.components.TitleView;
import com.quaneto.model3.PhoneNumber;
import com.quaneto.orm.feed.UserProfile;
import com.quaneto.payment.PaymentMethod;
import com.quaneto.ui.theme.provider.ThemeProvider;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.view.phoneComponent.PhoneComponentView;
import com.quaneto.ui.view.phoneComponent.RegionListener;
import com.sarcs.members.R;

public class SelectPaymentView extends LinearLayout implements View.OnClickListener, RegionListener {

    private SelectPaymentListener listener;
    private PhoneComponentView phoneComponent;
    private TextView phoneInfoText;
    private LinearLayout selectPaymentLayout;
    private TitleView titleView;

    public SelectPaymentView(Context context) {
        super(context);
        initView(context);
    }

    public SelectPaymentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectPaymentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors. The application context must be a PositionInApplication,
     * because its theme provider styles the inflated children. The phone component stays hidden
     * until a payment option needs it.
     */
    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.select_payment_layout, this);
        ThemeProvider themeProvider = ((PositionInApplication) context.getApplicationContext()).getThemeProvider();
        new LightViewStyler(themeProvider.getTheme()).styleChildren((ViewGroup) root);
        phoneComponent = root.findViewById(R.id.editPhoneContainer);
        phoneComponent.setPhoneComponentVisible(false);
        selectPaymentLayout = root.findViewById(R.id.llSelectPayment);
        phoneInfoText = root.findViewById(R.id.tvPaymentPhoneNumberInfo);
        titleView = root.findViewById(R.id.tvSelectPayment);

        selectPaymentLayout.setOnClickListener(this);
    }

    /**
     * Must run before any tap or region pick, because onClick and showOffer call the listener.
     * Passing this as the RegionListener sends region choices back through showOffer; the boolean
     * and the profile's formatted phone go to the component as given.
     */
    public void bind(SelectPaymentListener listener, UserProfile userProfile) {
        this.listener = listener;
        phoneComponent.bind(this, true, userProfile.getPhoneFormatted());
    }

    public void setTitleError(String titleError) {
        titleView.setError(titleError);
    }

    public void setPhoneData(CountryCodeItem phoneData) {
        phoneComponent.setCountry(phoneData);
    }

    public void setPhoneError(String error) {
        phoneComponent.showError(error);
    }

    public PhoneNumber getPhoneFormatted() {
        return phoneComponent.getPhoneFormattedObject();
    }

    public String getRegionCode() {
        return phoneComponent.getRegionCode();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the payment row registers this view as its click listener, so this is the sole
            // case.
            case R.id.llSelectPayment:
                listener.onSelectPayment();
                break;
        }
    }

    public void setEnabledSelectPayment(boolean enableSelectPayment) {
        selectPaymentLayout.setEnabled(enableSelectPayment);
    }

    public boolean isPhoneValid() {
        return phoneComponent.isValid();
    }

    /**
     * Title and visibility both come from the method. For example, an id of ID_MTN shows the info
     * text and the phone input, while any id outside the list hides both.
     */
    public void setPaymentOption(PaymentMethod profilePaymentMethod) {
        titleView.setText(profilePaymentMethod.title);
        titleView.setVisibility(VISIBLE);
        phoneInfoText.setVisibility(requiresPhone(profilePaymentMethod.id) ? VISIBLE : GONE);
        phoneComponent.setPhoneComponentVisible(requiresPhone(profilePaymentMethod.id));
    }

    /**
     * Exact, case-sensitive match against seven ids; a null id matches none and returns false.
     */
    public boolean requiresPhone(String paymentId) {
        return "ID_MPESA".equals(paymentId) ||
                "ID_MTN".equals(paymentId) ||
                "ID_AIRTEL".equals(paymentId) ||
                "ID_ORANGE".equals(paymentId) ||
                "ID_FINTIER_CARD".equals(paymentId) ||
                "ID_FINTIER_VODOCOM".equals(paymentId) ||
                "ID_FINTIER_AIRTEL".equals(paymentId);
    }

    /**
     * Clears only the error messages; the title text, country and entered phone stay.
     */
    public void reset() {
        titleView.setError(null);
        phoneComponent.clearError();
    }

    @Override
    public void showOffer(CountryCodeItem countryCodeItem) {
        listener.onRegionSelected(countryCodeItem);
    }
}

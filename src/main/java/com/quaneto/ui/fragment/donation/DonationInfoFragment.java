/*
 * Shows the detail screen for one donation, passed in the fragment arguments as a serialized
 * Payment. onViewCreated gets the transaction status from WalletItemDisplay, picks a layout for
 * it, inflates that layout into a ViewStub and fills it through the bind helpers. It then fills
 * the shared fields: price, date, organization, title, image and video button. A failed donation
 * gets a retry view whose tag carries the Payment, so onClick can pass it to retryDonation, which
 * opens the donate flow again. The play button opens the payment's cover attachment in the viewer.
 */
package com.quaneto.ui.fragment.donation;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaneto.utils.ViewUtils;
import com.quaneto.payments.WalletItemDisplay;
import com.quaneto.enums.FeedType;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.attachment.Attachment;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.feed.Payment;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.SelectionState;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class DonationInfoFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public ScreenType getScreenType() {
        return ScreenType.DONATION_INFO;
    }

    /**
     * Only the retry view is routed here. Its tag was set to the Payment in bindFailedDonation, so
     * the cast depends on that call having run first.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_donation_retry:
                retryDonation((Payment) view.getTag());
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_donation_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The key must match the one the caller used for the arguments. With no Payment the
        // inflated layout stays unbound.
        final Payment payment = (Payment) getArguments().getSerializable("com.sarcs.members.EXTRA_WALLET_ITEM");
        if(payment == null) {
            return;
        }

        WalletItemDisplay transactionDisplay = new WalletItemDisplay(payment, appComponent.getTheme());
        ViewStub paymentInfoViewStub = (ViewStub) view.findViewById(R.id.payment_status_viewstub);
        // Each handled status inflates one layout into the stub. A status that is not listed
        // leaves the stub empty and skips the status-specific binding. REFUND uses the same layout
        // as OK but also shows the failure banner.
        switch (transactionDisplay.getTransactionStatus()) {
            case REFUND:
                paymentInfoViewStub.setLayoutResource(R.layout.wallet_view);
                paymentInfoViewStub.inflate();
                bindPaymentDetails(view, payment);
                showPaymentFailed(view, payment);
                // Style is applied after the inflate, so the views the stub adds are styled too.
                ViewUtils.applyStyle((ViewGroup) view);
                break;
            case OK:
                paymentInfoViewStub.setLayoutResource(R.layout.wallet_view);
                paymentInfoViewStub.inflate();
                bindPaymentDetails(view, payment);
                ViewUtils.applyStyle((ViewGroup) view);
                break;
            case FAILED:
                paymentInfoViewStub.setLayoutResource(R.layout.layout_donation_failed);
                paymentInfoViewStub.inflate();
                ViewUtils.applyStyle((ViewGroup) view);
                bindFailedDonation(view, payment);
                break;
            default:
                break;
        }

        TextView mPrice = (TextView) view.findViewById(R.id.product_total);
        // money_value is a format string that receives the raw price as its argument.
        mPrice.setText(getString(R.string.money_value, payment.getPrice()));

        TextView mCreationDate = (TextView) view.findViewById(R.id.product_payment_date);
        mCreationDate.setText(DateFormatUtils.formatRelativeTime(getActivity(), payment.getPaymentDate()));

        Organization organization = payment.getOrganization();

        // Without an organization the whole organization row is hidden instead of left blank.
        if (organization != null) {
            ((TextView)view.findViewById(R.id.organization_name)).setText(payment.getOrganization().getName());
        } else {
            view.findViewById(R.id.ll_organization).setVisibility(View.GONE);
        }

        final ImageView mPlaceholder = (ImageView) view.findViewById(R.id.placeholder);

        final ImageView mImage = (ImageView) view.findViewById(R.id.iv_donation_image);

        TextView mTitle = (TextView) view.findViewById(R.id.tv_donation_title);

        // The name starts empty so the emergency title still works with no organization or no
        // name. In that case the title is a newline followed by the donation label.
        String name = "";

        if (payment.getOrganization() != null && payment.getOrganization().getName() != null) {
            name = payment.getOrganization().getName();
        }

        // Emergency donations show the organization name followed by a donation label
        if (payment.getEntityDetails() != null && payment.getEntityDetails().getFeedType() != null &&
                payment.getEntityDetails().getFeedType() == FeedType.TYPE_EMERGENCY){
            mTitle.setText(name + '\n' + getResources().getString(R.string.donation_txt));
        }else {
            // For non-emergency items the payment's own name wins. When it is null or empty the
            // organization name is used, and the title is empty if there is no organization.
            if (TextUtils.isEmpty(payment.getName())) {
                mTitle.setText(payment.getOrganization() != null ? payment.getOrganization().getName() : "");
            } else {
                mTitle.setText(payment.getName());
            }
        }

        // A null or empty image path hides the image view and shows the placeholder; otherwise
        // only the image view is shown. The loader call at the end of the method still runs in
        // both cases.
        if (TextUtils.isEmpty(payment.getDisplayImage())) {
            mImage.setVisibility(View.GONE);
            mPlaceholder.setVisibility(View.VISIBLE);
        } else {
            mPlaceholder.setVisibility(View.GONE);
        }

        View playVideoPlayButton = view.findViewById(R.id.play_video_button);
        // hasVod decides the visibility. The click listener is set either way but can only be
        // reached while the button is visible.
        playVideoPlayButton.setVisibility(payment.hasVod() ? View.VISIBLE : View.GONE);
        playVideoPlayButton.setOnClickListener(v -> openInvoice(payment));

        // ic_app_logo is the fallback drawable for the circular image load.
        ImageLoader.getInstance().loadCircleWithPlaceholder(mImage, payment.getDisplayImage(), R.drawable.ic_app_logo);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.invoice);
    }

    /**
     * Wraps the payment's cover attachment in a SelectionState and opens the viewer on it. It is
     * reached from the play button.
     */
    private void openInvoice(Payment payment) {
        Attachment cover = payment.getCover();
        SelectionState selectionState = new SelectionState(cover);
        startActivity(IntentFactory.viewerIntent(getActivity(), selectionState));
    }

    /**
     * Fills the failed-donation layout. The title names the payment method when WalletItemDisplay
     * finds one. The retry view gets the Payment as its tag and this fragment as its click
     * listener.
     */
    private void bindFailedDonation(View view, Payment payment) {

        TextView title = (TextView) view.findViewById(R.id.error_message_title);

        WalletItemDisplay walletItemDisplay = new WalletItemDisplay(payment, appComponent.getTheme());

        // findPaymentMethod is called twice, once for the null check and once for the title. If it
        // finds no method, the layout's own title text stays.
        if (walletItemDisplay.findPaymentMethod(getActivity()) != null) {
            title.setText(getString(R.string.wallet_failed_donation_with, walletItemDisplay.findPaymentMethod(getActivity()).title));
        }

        final View donationRetry = view.findViewById(R.id.ll_donation_retry);
        donationRetry.setTag(payment);
        donationRetry.setOnClickListener(this);
        // SRC mode replaces the background's colors with the theme's colorPrimary, so the retry
        // button takes the theme color whatever its drawable is.
        donationRetry.getBackground().setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(), R.attr.colorPrimary), PorterDuff.Mode.SRC);
    }

    /**
     * Reveals the failure banner. Its message is WalletItemDisplay's status message resource,
     * formatted with the transaction id.
     */
    private void showPaymentFailed(View view, Payment payment) {
        view.findViewById(R.id.ll_payment_failed).setVisibility(View.VISIBLE);
        TextView failedMessage = (TextView) view.findViewById(R.id.tv_payment_failed_message);
        failedMessage.setText(getString(new WalletItemDisplay(payment, appComponent.getTheme()).getStatusMessageRes(), payment.getTransactionId()));
    }

    private void retryDonation(Payment payment) {
        // The FeedItem2 is built from the Payment so the donate screen starts from the same item.
        startActivity(IntentFactory.donateIntent(getActivity(),new FeedItem2(payment)));
    }

    /**
     * Sets the payment method title only if a method is found, and the transaction id only when it
     * is non-empty. Otherwise those views keep their layout text.
     */
    private void bindPaymentDetails(View view, Payment payment) {
        TextView paymentMethod = (TextView) view.findViewById(R.id.product_payment_method);
        WalletItemDisplay walletItemDisplay = new WalletItemDisplay(payment, appComponent.getTheme());

        if (walletItemDisplay.findPaymentMethod(getActivity()) != null) {
            paymentMethod.setText(walletItemDisplay.findPaymentMethod(getActivity()).title);
        }

        if (!TextUtils.isEmpty(payment.getTransactionId())){
            TextView paymentTransactionId = (TextView) view.findViewById(R.id.product_payment_transaction_id);
            paymentTransactionId.setText(payment.getTransactionId());
        }
    }
}

/*
 * Shows the detail screen for one purchase, which getWalletItem reads from the fragment arguments
 * as a serialized Payment. For FAILED, OK and REFUND, onViewCreated inflates the wallet layout
 * into a ViewStub and fills it through bindPurchaseDetails. FAILED and REFUND also get a failure
 * banner, and the method then sets the status line, image, video button, name and organization.
 * The rows for messaging the owner, opening the owner's profile and viewing attachments are wired
 * to onClick, which reads the Payment again from the arguments instead of from the clicked view.
 * Injection runs in onAttach, before any view is created.
 */
package com.quaneto.ui.fragment.donation;

import android.content.Context;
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
import com.quaneto.session.UserSession;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.orm.feed.Payment;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.SelectionState;
import com.quaneto.utils.ThemeAttrUtils;
import com.sarcs.members.R;

public class PurchaseInfoFragment extends BaseFragment  implements View.OnClickListener {

    /**
     * Binds the dates, quantity, payment method, price, owner actions, attachments and transaction
     * id. It is called only after the stub has been inflated, so views added by the wallet layout
     * can be found.
     */
    private void bindPurchaseDetails(View view, Payment payment) {
        TextView date = (TextView) view.findViewById(R.id.product_date);
        date.setText(DateFormatUtils.formatRelativeTime(getActivity(), payment.getPaymentDate()));

        TextView quantity = (TextView) view.findViewById(R.id.product_quantity);
        // quantity_of takes two arguments in this order: the bought quantity, then the entity's
        // total quantity.
        quantity.setText(getString(R.string.quantity_of, payment.getQuantity(), payment.getEntityDetails().getTotalQuantity()));

        TextView paymentMethod = (TextView) view.findViewById(R.id.product_payment_method);
        // Any exception while resolving the payment method is swallowed, so the rest of the
        // details still bind.
        try {
            WalletItemDisplay transactionDisplay = new WalletItemDisplay(payment, appComponent.getTheme());
            if (transactionDisplay.findPaymentMethod(getActivity()) != null) {
                paymentMethod.setText(transactionDisplay.findPaymentMethod(getActivity()).title);
            }
        } catch (Exception e) {
            // the payment method line is left empty when it can't be resolved
        }

        TextView paymentDate = (TextView) view.findViewById(R.id.product_payment_date);
        paymentDate.setText(DateFormatUtils.formatRelativeTime(getActivity(), payment.getPaymentDate()));

        TextView price = (TextView) view.findViewById(R.id.product_total);
        price.setText(getString(R.string.money_value, payment.getPrice()));

        // The owner actions are offered only when the Payment has an owner who is not the
        // signed-in user. For the user's own item, or an item with no owner, both rows are hidden.
        if(payment.getOwnerMember() != null && !UserSession.getInstance().getUserId().equals(payment.getOwnerMember().getId())) {
            view.findViewById(R.id.ll_feed_item_send_message).setOnClickListener(this);
            view.findViewById(R.id.ll_feed_item_organizer_profile).setOnClickListener(this);
        } else {
            view.findViewById(R.id.ll_feed_item_send_message).setVisibility(View.GONE);
            view.findViewById(R.id.ll_feed_item_organizer_profile).setVisibility(View.GONE);
        }

        View attachments = view.findViewById(R.id.ll_attachments);
        // The attachments row is made visible and clickable only when the entity reports
        // attachments. Otherwise its visibility stays as the layout sets it.
        if(payment.getEntityDetails().hasAttachments()) {
            attachments.setVisibility(View.VISIBLE);
            attachments.setOnClickListener(this);
        }

        if (!TextUtils.isEmpty(payment.getTransactionId())){
            TextView paymentTransactionId = (TextView) view.findViewById(R.id.product_payment_transaction_id);
            paymentTransactionId.setText(payment.getTransactionId());
        }
    }


    /**
     * Returns null when the arguments hold no Payment under this key, and onViewCreated stops in
     * that case.
     */
    private Payment getWalletItem() {
        return (Payment) getArguments().getSerializable("com.sarcs.members.EXTRA_WALLET_ITEM");
    }


    @Override
    public ScreenType getScreenType() {
        return ScreenType.PURCHASE_INFO;
    }



    /**
     * Builds the DonateBeforeInjector from the parent component and injects this fragment in
     * onAttach. This means the injection is done before onViewCreated runs.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        DonateBeforeInjector.Builder builder = DonateBeforeInjector.builder();
        builder.setComponent(getComponent());
        builder.build().injectTheme(this);
    }

    @Override
    public void onClick(View view) {
        // The Payment is read from the arguments on each click, so every handler sees the Payment
        // the screen was opened with.
        Payment payment = getWalletItem();

        switch (view.getId()) {
            case R.id.ll_feed_item_organizer_profile:
                // An owner with a null or empty id shows an error message instead of opening a
                // profile.
                if (payment.getOwnerMember() != null && !TextUtils.isEmpty(payment.getOwnerMember().id)) {
                    startActivity(IntentFactory.profileDetailsForUserIntent(getActivity(), payment.getOwnerMember()));
                } else {
                    ErrorDispatcher.getInstance(getActivity()).showMessage(R.string.no_organizer_found);
                }
                break;
            case R.id.ll_attachments:
                // A new market-type FeedItem2 is passed along with the entity's attachments and
                // links. The empty string and the 2 are passed through as they stand.
                FeedItem2 feedItem = new FeedItem2(FeedType.TYPE_MARKET);
                startActivity(IntentFactory.attachmentsNoPreviewIntent(getActivity(),
                        feedItem, payment.getEntityDetails().getAttachments(), payment.getEntityDetails().getLinks(), "", 2));
                break;
            case R.id.ll_feed_item_send_message:
                // Unlike the profile case, a missing owner or owner id here does nothing and shows
                // no message.
                if (payment.getOwnerMember() != null && payment.getOwnerMember().id != null) {
                    startActivity(IntentFactory.chatIntentForUser(getActivity(), payment.getOwnerMember()));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_purchase_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Payment payment = getWalletItem();
        if (payment == null) {
            return;
        }

        ViewStub paymentInfoViewStub   = (ViewStub) view.findViewById(R.id.payment_status_viewstub);
        ImageView mImage = (ImageView) view.findViewById(R.id.product_image);

        WalletItemDisplay transactionDisplay = new WalletItemDisplay(payment, appComponent.getTheme());
        // All three handled statuses use the same wallet layout. FAILED and REFUND reveal the
        // failure banner before the details are bound. Any other status inflates nothing and binds
        // no details.
        switch (transactionDisplay.getTransactionStatus()) {
            case FAILED:
                paymentInfoViewStub.setLayoutResource(R.layout.wallet_view);
                paymentInfoViewStub.inflate();
                showPaymentFailure(view, payment);
                bindPurchaseDetails(view, payment);
                break;
            case OK:
                paymentInfoViewStub.setLayoutResource(R.layout.wallet_view);
                paymentInfoViewStub.inflate();
                bindPurchaseDetails(view, payment);
                break;
            case REFUND:
                paymentInfoViewStub.setLayoutResource(R.layout.wallet_view);
                paymentInfoViewStub.inflate();
                showPaymentFailure(view, payment);
                bindPurchaseDetails(view, payment);
                break;
        }

        // Runs after the switch so the views added by the stub are styled too.
        ViewUtils.applyStyle((ViewGroup) view);
        ImageView statusIcon = (ImageView)view.findViewById(R.id.iv_icon_status);
        TextView statusTextView = (TextView) view.findViewById(R.id.product_item_status);

        // The status text, icon and tint are set only for a successful transaction with a known
        // status. The icon is made visible only for DELIVERED.
        if (payment.getStatus() != null && transactionDisplay.isSuccessful()) {
            statusTextView.setText(transactionDisplay.getPaymentStatusMessageRes(payment.getStatus()));

            if (payment.getStatus() == Payment.PaymentStatus.DELIVERED && transactionDisplay.isSuccessful()) {
                statusIcon.setVisibility(View.VISIBLE);
            }

            // MULTIPLY tints the icon with the theme color that WalletItemDisplay picks for the
            // status.
            statusIcon.setColorFilter(ThemeAttrUtils.getThemeAttrValue(getActivity(),
                    transactionDisplay.getPaymentStatusColorRes(payment.getStatus())), PorterDuff.Mode.MULTIPLY);
        }

        ImageLoader.getInstance().loadCircle(mImage, payment.getDisplayImage());

        View playVideoPlayButton = view.findViewById(R.id.play_video_button);
        playVideoPlayButton.setVisibility(payment.hasVod() ? View.VISIBLE : View.GONE);
        // The lambda captures the Payment read at the top of the method. The button is visible
        // only when hasVod is true.
        playVideoPlayButton.setOnClickListener(v -> openInvoice(payment));

        ((TextView) view.findViewById(R.id.product_item_name)).setText(payment.getName());
        // Without an organization the organization row is hidden.
        if (payment.getOrganization() != null) {
            ((TextView)view.findViewById(R.id.organization_name)).setText(payment.getOrganization().getName());
        } else {
            view.findViewById(R.id.ll_organization).setVisibility(View.GONE);
        }
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.invoice);
    }

    /**
     * Opens the viewer on the payment's cover attachment, wrapped in a SelectionState.
     */
    private void openInvoice(Payment payment) {
        Attachment cover = payment.getCover();
        SelectionState selectionState = new SelectionState(cover);
        startActivity(IntentFactory.viewerIntent(getActivity(), selectionState));
    }

    /**
     * Shows the failure banner, with the status message resource formatted with the transaction
     * id.
     */
    private void showPaymentFailure(View view, Payment payment) {
        view.findViewById(R.id.ll_payment_failed).setVisibility(View.VISIBLE);
        TextView failedMessage = (TextView) view.findViewById(R.id.tv_payment_failed_message);
        failedMessage.setText(getString(new WalletItemDisplay(payment, appComponent.getTheme()).getStatusMessageRes(), payment.getTransactionId()));
    }

}

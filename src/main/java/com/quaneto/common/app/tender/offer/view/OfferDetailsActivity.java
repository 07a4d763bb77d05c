/*
 * Read-only screen for one offer: a status banner, the sending organization with its logo, the
 * sent time, the tender name, the offer text and attachments, plus edit and cancel buttons.
 * onCreate builds the presenter either from an offer id or from a passed offer and tender; it is
 * started and stopped with onStart and onStop, and it fills the screen through OfferActionView.
 * Editing launches the editor for a result under request 1337: a returned cancel flag closes this
 * screen, and a returned offer is handed back to the presenter. Cancelling goes through
 * CancelOfferDialog, whose confirmation reaches the presenter via onCancelConfirmed.
 */
package com.quaneto.common.app.tender.offer.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.quaneto.attachment.Attachment;
import com.quaneto.organization.Organization;
import com.quaneto.common.app.attachment.AttachmentItemView;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.app.analytics.GoogleAnalyticsTracker;
import com.quaneto.mvp.ErrorMessages;
import com.quaneto.tender.offer.presenter.OfferDetailPresenter;
import com.quaneto.enums.FeedType;
import com.quaneto.tender.Offer;
import com.quaneto.tender.Tender;
import com.quaneto.orm.feed.FeedItem2;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class OfferDetailsActivity extends BaseActivity implements OfferActionView,
        View.OnClickListener,
        CancelOfferDialog.CancelOfferListener {

    private Button editButton;
    private Button cancelButton;
    private TextView tenderNameHint, tenderNameView;
    private TextView offerNameView, offerDescriptionView;
    private View attachmentsView;
    private AttachmentItemView attachmentController;
    private View buttonsContainer;
    private TextView offerStateView;
    private View offerStateContainer;
    private TextView orgName;
    private ImageView orgLogo;
    private TextView sentOnHint;
    private TextView sentOnView;

    private OfferDetailPresenter presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offer_details;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    private void bindViews() {
        offerStateContainer = findViewById(R.id.ll_offer_state_container);
        offerStateView = findViewById(R.id.tv_offer_state);

        orgLogo = findViewById(R.id.iv_org_logo);
        orgName = findViewById(R.id.tv_org_name);

        sentOnHint = findViewById(R.id.tv_sent_on_hint);
        sentOnView = findViewById(R.id.tv_sent_on);

        tenderNameHint = findViewById(R.id.tv_tender_name_hint);
        tenderNameView = findViewById(R.id.tv_tender_name);
        offerNameView = findViewById(R.id.tv_name);
        offerDescriptionView = findViewById(R.id.tv_description);
        buttonsContainer = findViewById(R.id.ll_buttons_container);
        editButton = findViewById(R.id.btn_edit);
        cancelButton = findViewById(R.id.btn_cancel_offer);
        attachmentsView = findViewById(R.id.ll_attachments);
    }


    /**
     * The cancel flag defaults to false when absent; EditOfferActivity sets it to true in
     * finishWithCancel, which also runs after its no-company warning. Without the flag, the offer
     * returned by finishWithOffer goes to the presenter, and a null offer is ignored.
     */
    private void handleResult(Intent data) {
        final boolean canceled = data.getBooleanExtra("com.sarcs.members.EXTRA_OFFER_CANCELLED",
                false);

        if (canceled) {
            finish();
        } else {
            final Offer offer = (Offer) data
                    .getSerializableExtra("com.sarcs.members.EXTRA_OFFER");

            if ( ( null != offer )) {
                presenter.updateOffer(offer);
            }
        }
    }

    private void initPresenter() {
        String offerId = getIntent().getStringExtra("com.sarcs.members.EXTRA_OFFER_ID");

        // A blank id means the caller passed full offer and tender objects; otherwise only the id
        // goes to the presenter.
        if (TextBlankUtils.isBlank(offerId)) {
            Offer offer = (Offer) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_OFFER");
            Tender tender = (Tender) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_TENDER");

            presenter = new OfferDetailPresenter(this, offer, tender);
        } else {
            presenter = new OfferDetailPresenter(this, offerId);
        }
    }

    /**
     * Null lists become null arrays through the helpers below and reach the controller as null.
     */
    private void showAttachments(Offer offer) {
        final List<String> links = offer.getLinks();
        final List<Attachment> attachments = offer.getAttachments();

        final String[] linksArr = toStringArray(links);

        final Attachment[] attachmentsArr = toAttachmentArray(attachments);

        attachmentController.bind(linksArr, attachmentsArr, this);
    }

    private void showOfferTitle() {
        showHomeButton();
        setTitle(R.string.offer);
    }

    /**
     * Besides attaching listeners, this sets the home button and title and creates
     * attachmentController, which showAttachments needs. onCreate runs before onStart, where
     * presenter.start is called, so the controller exists before start.
     */
    private void setListeners() {
        showOfferTitle();

        editButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        orgName.setOnClickListener(this);

        attachmentController = new AttachmentItemView(attachmentsView);
    }

    private void cancelOffer() {
        final CancelOfferDialog dialog = new CancelOfferDialog();
        dialog.show(getSupportFragmentManager(), "cancel_dialog");
        // The analytics event is sent when the dialog is shown, before the user confirms or keeps
        // the offer.
        GoogleAnalyticsTracker.getInstance().sendEvent(
                "Tenders", "Tenders", "TendersCancelOffer");
    }

    @Nullable
    private Attachment[] toAttachmentArray(List<Attachment> attachments) {
        // Null in, null out; otherwise an array sized to the list, so a list of three gives a
        // three-element array.
        return attachments != null ? attachments
                .toArray(new Attachment[attachments.size()]) : null;
    }

    @Nullable
    private String[] toStringArray(List<String> list) {
        return list != null ? list
                .toArray(new String[list.size()]) : null;
    }

    @Override
    public void onCancelConfirmed() {
        presenter.cancelOffer();
    }

    @Override
    public void showOffer(Offer offer) {
        // A null offer hides the banner. Each known status takes its background and text colours
        // from the theme and fills a text pattern with the short-format date. APPROVED and OPEN
        // share the green colours and differ only in text.
        if (offer == null) {
            offerStateContainer.setVisibility(View.GONE);
        } else {
            Date date = offer.getDate().toDate();
            String dateFormatted = DateFormat
                    .getDateInstance(DateFormat.SHORT).format(date);
            int colorBg, colorFont;
            String text;

            switch (offer.getStatus()) {
                case DECLINED:
                    colorBg = Color.parseColor(viewStyler.getTheme().getEmergencyBg());
                    colorFont = Color.parseColor(viewStyler.getTheme().getCancel());
                    text = getString(R.string.offer_declined_on_pattern, dateFormatted);
                    break;
                case APPROVED:
                    colorBg = Color.parseColor(viewStyler.getTheme().getBannerBgGreen());
                    colorFont = Color.parseColor(viewStyler.getTheme().getTextBannerGreen());
                    text = getString(R.string.offer_accepted_pattern, dateFormatted);
                    break;
                case OPEN:
                    colorBg = Color.parseColor(viewStyler.getTheme().getBannerBgGreen());
                    colorFont = Color.parseColor(viewStyler.getTheme().getTextBannerGreen());
                    text = getString(R.string.offer_sent_on_pattern, dateFormatted);
                    break;
                case DETAILS_DISCOVERED:
                    colorBg = Color.parseColor(viewStyler.getTheme().getNeutralGray());
                    colorFont = Color.parseColor(viewStyler.getTheme().getTextSecondary());
                    text = getString(R.string.tender_owner_asked_for_contact_on_pattern, dateFormatted);
                    break;
                default:
                    // Any other status returns early and leaves the banner as it was.
                    return;
            }

            offerStateContainer.setVisibility(View.VISIBLE);
            offerStateContainer.setBackgroundColor(colorBg);
            offerStateView.setTextColor(colorFont);
            offerStateView.setText(text);
        }
    }

    @Override
    public void openTenderOffer(Tender tender, Offer offer) {
        final Organization organization = offer.getOrganization();

        String logoUrl = organization.getLogo();
        // The logo loads as a circle, with the empty-company drawable as placeholder.
        ImageLoader.getInstance().loadCircleWithPlaceholder(orgLogo, logoUrl, R.drawable.ic_company_empty_60dp);

        orgName.setText(organization.getName());

        Date date = offer.getDate().toDate();
        // The sent time uses a medium date with a short time in the default locale.
        String sentOnDateStr = DateFormat
                .getDateTimeInstance(DateFormat.MEDIUM,
                        DateFormat.SHORT).format(date);
        sentOnHint.setText(R.string.sent_on_pattern);
        sentOnView.setText(sentOnDateStr);

        tenderNameHint.setText(R.string.tender_pattern);
        tenderNameView.setText(tender.getName());

        offerNameView.setText(offer.getName());
        // The description is rendered from HTML as styled text, whereas the editor reduces it to
        // plain text.
        offerDescriptionView.setText(Html.fromHtml(offer.getDescription()));
        showAttachments(offer);
    }

    @Override
    public void openUrl(String url) {
        // Opens the given url through the organization intent, without waiting for a result.
        final Intent intent = IntentFactory.organizationIntent(this, url);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the editor request 1337 is handled; any other code, or an editor
        // closed without a result, is ignored.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 1337)) {
            handleResult(data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                presenter.editOffer();
                break;
            case R.id.btn_cancel_offer:
                cancelOffer();
                break;
            case R.id.ll_attachments:
                presenter.openAttachments();
                break;
            case R.id.tv_org_name:
                presenter.openOrganization();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler.styleChildren((ViewGroup) getContentView());
        bindViews();
        initPresenter();
        setListeners();
    }

    @Override
    public void setLoading(boolean visible) {
        // True shows the button row and false hides it.
        buttonsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void openOfferEditor(Tender tender, Offer offer) {
        final Intent intent = IntentFactory.editOfferWithOfferIntent(this, tender, offer);
        // 1337 must match the check in onActivityResult.
        startActivityForResult(intent, 1337);
    }

    @Override
    public void showError(Throwable throwable) {
        final String errorMessage = ErrorMessages.getErrorMessage(this, throwable);
        Snackbar.make(getContentView(), errorMessage, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showOfferDetails(Offer offer) {
        // Wraps the offer's links and attachments in a TYPE_OFFER feed item and opens the
        // attachment viewer with plain startActivity, so nothing comes back here.
        final String[] linksArr = toStringArray(offer.getLinks());

        final Attachment[] attachmentsArr = toAttachmentArray(offer.getAttachments());

        final FeedItem2 data = new FeedItem2(FeedType.TYPE_OFFER);

        data.setLinks(linksArr);
        data.setAttachments(attachmentsArr);

        final Intent intent = IntentFactory.attachmentsNoPreviewIntent(
                this,
                data,
                attachmentsArr,
                linksArr,
                "",
                2);

        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The presenter starts each time the screen becomes visible and stops in onStop when it is
        // hidden.
        presenter.start();
    }


    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }
}

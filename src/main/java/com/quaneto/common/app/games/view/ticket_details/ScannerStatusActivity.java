/*
 * Checks a scanned or typed ticket or license for a game and shows the server's verdict. onCreate
 * injects the ticket API, reads the scan request and the game id, binds views and runs a first
 * lookup. A blank zone name in the request marks a license check, sent through fetchById and drawn
 * on the player card. A filled zone name marks a ticket check, sent through fetchByKey and drawn
 * on the result card. The two buttons open other screens for a result, and onActivityResult writes
 * the returned number into the shared request and repeats the lookup.
 */
package com.quaneto.common.app.games.view.ticket_details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.quaneto.usecase.ResultConsumer;
import com.quaneto.attachment.Attachment;
import com.quaneto.ticket.TicketApi;
import com.quaneto.helpers.DateFormatUtils;
import com.quaneto.h.l.currency.CurrencyFormatterFactory;
import com.quaneto.common.app.scanner.DaggerScannerComponent;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.i.d.ticket.TicketScanRequest;
import com.quaneto.orm.feed.EnrollmentResponse;
import com.quaneto.orm.feed.TicketResponse;
import com.quaneto.descriptor.DivisionResources;
import com.quaneto.utils.ActiveOrganization;
import com.quaneto.utils.BitmapUtils;
import com.quaneto.utils.ImageLoader;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;

public class ScannerStatusActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Injected in onCreate before loadTicketStatus first calls it.
     */
    @Inject
    TicketApi ticketRepository;
    /**
     * Holds each lookup subscription; onDestroy disposes it so late responses stop reaching the
     * views of a destroyed screen.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private TextView userNameText, zoneNameText, ticketNumberText, errorMessage, purchasedByText, successText, errorText, unmatchingZoneText;
    private RelativeLayout playerCard;
    private CardView errorCard, resultCard;
    private ImageView avatarImage;
    private LinearLayout buttonsWrap, successLayout, errorLayout, unmatchingZoneLayout, progressLayout;
    private Button scanTicketButton, enterNumberButton;
    /**
     * True when the scan request has a blank zone name. It picks the button text, the title, which
     * request field a returned number fills, and which entry screen is opened.
     */
    private boolean isLicense;
    /**
     * A single request object reused for every lookup. Each returned number is set on it in place,
     * so its other fields, such as the zone name, keep their values.
     */
    private TicketScanRequest scannerData;
    private String gameId;

    private void bindViews() {

        buttonsWrap = (LinearLayout) findViewById(R.id.llButtonsWrap);
        // The buttons stay hidden until the first lookup answers, whether it succeeds or fails, so
        // no new scan can be started while it is pending.
        buttonsWrap.setVisibility(View.GONE);

        successLayout = (LinearLayout) findViewById(R.id.llSuccess);
        errorLayout = (LinearLayout) findViewById(R.id.llError);
        unmatchingZoneLayout = (LinearLayout) findViewById(R.id.llUnmatchingZone);

        successText = (TextView) findViewById(R.id.tvSuccess);
        errorText = (TextView) findViewById(R.id.tvErrorText);
        unmatchingZoneText = (TextView) findViewById(R.id.tvUnmatchingZone);

        progressLayout = (LinearLayout) findViewById(R.id.llProgress);
        errorCard = (CardView) findViewById(R.id.cvError);
        resultCard = (CardView) findViewById(R.id.cvResult);

        avatarImage = (ImageView) findViewById(R.id.ivProfileAvatar);
        userNameText = (TextView) findViewById(R.id.tvUserName);
        zoneNameText = (TextView) findViewById(R.id.tvZoneName);
        ticketNumberText = (TextView) findViewById(R.id.tvTicketNumber);
        errorMessage = (TextView) findViewById(R.id.tvErrorMessage);
        purchasedByText = (TextView) findViewById(R.id.tvPurchasedByBox);
        scanTicketButton = (Button) findViewById(R.id.btnScanTicket);
        scanTicketButton.setOnClickListener(this);
        enterNumberButton = (Button) findViewById(R.id.btnEnterNumber);
        enterNumberButton.setOnClickListener(this);
        playerCard = (RelativeLayout) findViewById(R.id.rlPlayerCard);

        // Uses the same blank-zone test as loadTicketStatus, so the mode shown here matches the
        // endpoint that is called. scannerData must already be set, which is why onCreate reads
        // the intent before calling bindViews.
        isLicense = TextBlankUtils.isBlank(scannerData.getZoneName());

        if (isLicense) {
            scanTicketButton.setText(R.string.scan_license);
            setTitle(getString(R.string.license));
        } else {
            scanTicketButton.setText(R.string.scan_ticket);
            setTitle(getString(R.string.ticket_label));
        }

    }

    private void loadTicketStatus() {
        // The blank-zone test is repeated on each call; onActivityResult never changes the zone
        // name, so this test and isLicense stay in agreement.
        if (TextBlankUtils.isBlank(scannerData.getZoneName())) {

            // License lookup. A response without data is a refusal, shown with its message on the
            // error card; a response with data fills the player card through showLicenseResult.
            disposables.add(ticketRepository.fetchById(gameId, scannerData).subscribe(new ResultConsumer<EnrollmentResponse>() {
                @Override
                public void onNext(EnrollmentResponse scannerResponse) {

                    // Each response first hides the progress and all three status layouts, so
                    // afterwards only the layout chosen by showLicenseResult is visible.
                    buttonsWrap.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    unmatchingZoneLayout.setVisibility(View.GONE);

                    if (scannerResponse.getData() == null) {
                        resultCard.setVisibility(View.GONE);
                        errorCard.setVisibility(View.VISIBLE);
                        playerCard.setVisibility(View.GONE);
                        showError(scannerResponse.getMessage());
                    } else {
                        errorCard.setVisibility(View.GONE);
                        resultCard.setVisibility(View.GONE);
                        playerCard.setVisibility(View.VISIBLE);
                        showLicenseResult(scannerResponse);
                    }
                }

                // A failed request shows the error card and brings back the buttons.
                @Override
                public void onError(Throwable throwable) {
                    buttonsWrap.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    resultCard.setVisibility(View.GONE);
                    playerCard.setVisibility(View.GONE);
                    errorCard.setVisibility(View.VISIBLE);
                    showError(throwable.getMessage());
                }
            }));

        } else {

            // Ticket lookup. It does the same layout reset, but a response with data fills the
            // result card through showTicketResult.
            disposables.add(ticketRepository.fetchByKey(gameId, scannerData).subscribe(new ResultConsumer<TicketResponse>() {
                @Override
                public void onNext(TicketResponse scannerResponse) {

                    buttonsWrap.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    successLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.GONE);
                    unmatchingZoneLayout.setVisibility(View.GONE);

                    if (scannerResponse.getData() == null) {
                        resultCard.setVisibility(View.GONE);
                        errorCard.setVisibility(View.VISIBLE);
                        showError(scannerResponse.getMessage());
                    } else {
                        errorCard.setVisibility(View.GONE);
                        resultCard.setVisibility(View.VISIBLE);
                        showTicketResult(scannerResponse);
                    }
                }

                // The throwable's message is shown as is on the error card, and the buttons come
                // back so the user can try again.
                @Override
                public void onError(Throwable throwable) {
                    buttonsWrap.setVisibility(View.VISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    resultCard.setVisibility(View.GONE);
                    errorCard.setVisibility(View.VISIBLE);
                    showError(throwable.getMessage());
                }
            }));

        }
    }

    private void showError(String message) {
        errorMessage.setText(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled child screen leaves the request and the shown result unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Manually entered number
        if (requestCode == 4268) {
            // A RESULT_OK without an intent carries no number, so nothing is looked up.
            if (data == null) {
                return;
            }

            // The manual entry screen returns its text under the ticket-number key even for
            // licenses, so isLicense decides which request field receives it.
            if (isLicense) {
                String licenseNumber = data.getStringExtra("com.sarcs.members.EXTRA_TICKET_NUMBER");
                scannerData.setLicenseNumber(licenseNumber);
            } else {
                String ticketNumber = data.getStringExtra("com.sarcs.members.EXTRA_TICKET_NUMBER");
                scannerData.setTicketNumber(ticketNumber);
            }

            loadTicketStatus();
        }

        // Scanned QR code
        if (requestCode == 4267) {
            if (data == null) {
                return;
            }

            // The scanned value goes to the license field or the ticket field in the same way as a
            // typed number.
            if (isLicense) {
                String licenseNumber = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                scannerData.setLicenseNumber(licenseNumber);
            } else {
                String ticketNumber = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                scannerData.setTicketNumber(ticketNumber);
            }

            loadTicketStatus();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEnterNumber:
                // The license flag is passed on so the entry screen's title and prompt match the
                // kind of number being asked for.
                startActivityForResult(IntentFactory.manualScannerIntent(getApplicationContext(), isLicense), 4268);
                break;
            case R.id.btnScanTicket:
                startActivityForResult(IntentFactory.qrCodeScannerIntent(getApplicationContext()), 4267);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scanner_status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerScannerComponent.builder()
                .setDataModule(getAppComponent())
                .setConfigModule(getAppModule())
                .build()
                .inject(this);

        // The intent extras are read before bindViews because bindViews derives isLicense from
        // scannerData.
        showHomeButton();
        scannerData = (TicketScanRequest) getIntent().getSerializableExtra("com.sarcs.members.EXTRA_SCANNER_DATA");
        gameId = getIntent().getStringExtra("com.sarcs.members.EXTRA_GAME_ID");
        bindViews();
        loadTicketStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void showTicketResult(TicketResponse scannerResponse) {

        // At most one status layout becomes visible, the one matching the response status. Any
        // other status leaves all three hidden, as loadTicketStatus left them.
        switch (scannerResponse.getStatus()) {

            case SUCCESS:
                successLayout.setVisibility(View.VISIBLE);
                successText.setText(scannerResponse.getMessage());
                break;

            case ERROR:
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(scannerResponse.getMessage());
                break;

            case UNMATCHING_ZONE:
                unmatchingZoneLayout.setVisibility(View.VISIBLE);
                unmatchingZoneText.setText(scannerResponse.getMessage());
                break;
        }

        // A box purchase hides the avatar and user name and shows the buyer name and the formatted
        // purchase time on two lines of one text view. Any other purchase loads the avatar with a
        // placeholder and shows the name alone.
        if (scannerResponse.getData().isPurchasedByBox()) {
            avatarImage.setVisibility(View.GONE);
            userNameText.setVisibility(View.GONE);
            purchasedByText.setVisibility(View.VISIBLE);
            purchasedByText.setText(scannerResponse.getData().getUserName() + "\n" + DateFormatUtils
                    .formatTimeJoda(getApplicationContext(), scannerResponse.getData().getPurchaseDate()));
        } else {
            avatarImage.setVisibility(View.VISIBLE);
            purchasedByText.setVisibility(View.GONE);
            userNameText.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadCircleWithPlaceholder(avatarImage, scannerResponse.getData().getAvatar(), R.drawable.ic_placeholder_user);
            userNameText.setText(scannerResponse.getData().getUserName());
        }

        zoneNameText.setText(scannerResponse.getData().getZoneName());
        ticketNumberText.setText(scannerResponse.getData().getTicketNumber());
    }

    /**
     * Fills the license card from the nested license, player and plan objects. Each is
     * dereferenced without a null check, so the response data must carry all three.
     */
    private void showLicenseResult(EnrollmentResponse scannerResponse) {

        switch (scannerResponse.getStatus()) {

            case SUCCESS:
                successLayout.setVisibility(View.VISIBLE);
                successText.setText(scannerResponse.getMessage());
                break;

            case ERROR:
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(scannerResponse.getMessage());
                break;

            case UNMATCHING_ZONE:
                unmatchingZoneLayout.setVisibility(View.VISIBLE);
                unmatchingZoneText.setText(scannerResponse.getMessage());
                break;
        }

        ImageView playerAvatar = (ImageView) findViewById(R.id.ivPlayer);
        Attachment playerAvatarAttachment = scannerResponse.getData().getLicense().getPlayer().getAvatar();

        // Without an avatar attachment, the image view keeps whatever it showed before.
        if (playerAvatarAttachment != null) {
            ImageLoader.getInstance().loadCircleWithPlaceholder(playerAvatar, playerAvatarAttachment.getUrl(), R.drawable.ic_placeholder_user);
        }

        TextView playerName = (TextView) findViewById(R.id.tvPlayerName);
        playerName.setText(scannerResponse.getData().getLicense().getPlayer().getFirstName() + "\n" + scannerResponse.getData().getLicense().getPlayer().getLastName());

        TextView playerNumber = (TextView) findViewById(R.id.tvLicenseCardNumber);
        playerNumber.setText(scannerResponse.getData().getLicense().getCardNumber());

        // The price is formatted up front but used only when non-zero. A price of 0 shows the free
        // label; any other value shows the formatted amount followed by the annual label.
        int licensePrice = scannerResponse.getData().getLicense().getPlan().getPrice();
        String formattedLicenseAmount = CurrencyFormatterFactory.create(getApplicationContext()).format2(licensePrice);

        if (licensePrice == 0) {
            TextView licenseCardSubTitle = (TextView) findViewById(R.id.tvLicenseCardSubtitle);
            licenseCardSubTitle.setText(R.string.free);
        } else {
            TextView licenseCardSubTitle = (TextView) findViewById(R.id.tvLicenseCardSubtitle);
            licenseCardSubTitle.setText(formattedLicenseAmount + " " + getString(R.string.annually));
        }

        TextView licenseValidUntilLabel = (TextView) findViewById(R.id.tvLicenseCardExpirationDate);

        // A missing expiration date leaves the label's existing text in place.
        if (scannerResponse.getData().getLicense().getExpirationDate() != null) {
            String formattedDate = DateFormatUtils.formatDotDate(this, scannerResponse.getData().getLicense().getExpirationDate());
            licenseValidUntilLabel.setText(formattedDate);
        }

        ImageView organizationLogoView = (ImageView) findViewById(R.id.ivOrganizationLogo);
        // The logo comes from the active organization held by ActiveOrganization, not from the
        // response.
        ImageLoader.getInstance().loadCircleWithPlaceholder(organizationLogoView, ActiveOrganization.getInstance().getOrganization().getLogo(), R.drawable.ic_org_placeholder);

        ImageView planLogo = (ImageView) findViewById(R.id.ivPlanLogo);
        // The plan icon arrives as a Base64 string and is decoded to a bitmap here.
        planLogo.setImageBitmap(BitmapUtils.decodeBase64Bitmap(scannerResponse.getData().getLicense().getPlan().getIcon()));


        String licenseDivisionLabel = "";

        // Only PRO plans add a space and the player's division label after the plan name. For plan
        // name X and label Y the title becomes "X Y"; for other plan types the suffix stays empty
        // and the title is the plan name alone.
        switch (scannerResponse.getData().getLicense().getPlan().getPlanType()) {
            case PRO:
                licenseDivisionLabel = " " + getString(new DivisionResources(scannerResponse.getData().getLicense().getPlayer().getDivision()).readField(DivisionResources.DivisionField.LABEL_RES));
                break;
        }

        TextView licenseTitle = (TextView) findViewById(R.id.tvLicenseCardTitle);
        licenseTitle.setText(scannerResponse.getData().getLicense().getPlan().getName() + licenseDivisionLabel);

    }
}

/*
 * Collects a game, a scan mode and, in ticket mode, a scan position, then reads a ticket or
 * license number by QR camera or by manual entry and opens the scanner status screen with it. Each
 * choice happens in another activity started for result, and onActivityResult tells them apart by
 * request code: 4265 game, 4266 position, 4267 QR scan, 4268 manual entry. The chosen game, the
 * chosen position, licenseMode and scanRequest are shared between the click handlers and the
 * result handler. isReadyToScan gates both capture buttons, so a number is read only after a game,
 * and in ticket mode a position, has been chosen.
 */
package com.quaneto.common.app.scanner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blikoon.qrcodescanner.QrCodeActivity;
import com.quaneto.i.d.ticket.TicketScanRequest;
import com.quaneto.orm.feed.GameDetails;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ticket.ZoneTicket;
import com.quaneto.utils.IntentFactory;
import com.sarcs.members.R;

public class ScannerSettingsFragment extends BaseFragment implements View.OnClickListener {

    private TextView zoneSelectorView;
    private TextView gameSelectorView;
    private TextView zoneErrorView;
    private TextView gameErrorView;
    private RadioButton ticketsRadio;
    private RadioButton licensesRadio;
    private Button scanButton;
    private Button enterNumberButton;

    private View positionSelectorLayout;
    private View scanTypeLayout;
    private TextView positionSubtitleView;

    /**
     * Null until the game picker returns RESULT_OK; it supplies the game id for the status screen.
     */
    private GameDetails selectedGame;
    /**
     * Cleared whenever the game or the mode changes, because a position belongs to a single game
     * and is used only in ticket mode.
     */
    private ZoneTicket selectedZoneFilter;

    private boolean licenseMode;
    /**
     * Collects the zone name, the scan type and the scanned number. It is replaced by a new
     * request on each mode switch, so values from one mode do not carry into the other.
     */
    private TicketScanRequest scanRequest = new TicketScanRequest();


    /**
     * Shows the error for the first missing choice only and returns false. Example: in license
     * mode with a game chosen and no position, the result is true. The error views are hidden
     * again only when the matching picker returns a value.
     */
    private boolean isReadyToScan() {
        if (selectedGame == null) {
            gameErrorView.setVisibility(View.VISIBLE);
            return false;
        } else if (selectedZoneFilter == null && !licenseMode) {
            zoneErrorView.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    private void openGameSelector() {
        // Request code 4265 routes the picked game to the matching case in onActivityResult.
        startActivityForResult(IntentFactory.selectGameIntent(getActivity()), 4265);
    }

    private void startQrScan() {
        startActivityForResult(new Intent(getActivity(), QrCodeActivity.class), 4267);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SCANNER;
    }

    private void openZoneSelector() {
        // Request code 4266; the currently selected game goes into the intent so the picker can
        // list its positions.
        startActivityForResult(IntentFactory.selectScanPositionIntent(getActivity(), selectedGame), 4266);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK and is ignored, so the earlier
        // choices stay in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 4265:
                    // A new game invalidates the earlier position, so the zone text and the zone
                    // filter are cleared below. The position row is shown only in ticket mode.
                    selectedGame = (GameDetails) data.getSerializableExtra("com.sarcs.members.EXTRA_SELECTED_GAME");
                    gameSelectorView.setText(selectedGame.getName());
                    scanTypeLayout.setVisibility(View.VISIBLE);
                    if (licenseMode) {
                        positionSelectorLayout.setVisibility(View.GONE);
                    } else {
                        positionSelectorLayout.setVisibility(View.VISIBLE);
                    }
                    gameErrorView.setVisibility(View.GONE);
                    zoneSelectorView.setText("");
                    selectedZoneFilter = null;
                    break;
                case 4266:
                    selectedZoneFilter = (ZoneTicket) data.getSerializableExtra("com.sarcs.members.EXTRA_STADIUM_ZONE_FILTER");
                    zoneSelectorView.setText(selectedZoneFilter.getZoneName());
                    // The zone name is copied into the request that is later passed to the status
                    // screen.
                    scanRequest.setZoneName(selectedZoneFilter.getZoneName());
                    // The scan type follows the zone name: the entrance entry SelectPositionActivity
                    // adds gives ENTRANCE, and any other name gives ZONE.
                    if (selectedZoneFilter.getZoneName().equals(getString(R.string.entrance))) {
                        scanRequest.setScanZoneType("ENTRANCE");
                        positionSubtitleView.setText(R.string.tickets_will_be_redeemed_and_validated);
                    } else {
                        scanRequest.setScanZoneType("ZONE");
                        positionSubtitleView.setText(R.string.tickets_will_be_validated);
                    }
                    positionSubtitleView.setVisibility(View.VISIBLE);
                    zoneErrorView.setVisibility(View.GONE);
                    break;
                case 4267:
                    // Without result data there is no number, so the status screen is not opened.
                    if (data == null) {
                        return;
                    }
                    // The mode decides which request field receives the scanned text. The mode
                    // switch in onClick has already reset the other field.
                    if (licenseMode) {
                        String licenseNumber = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                        scanRequest.setLicenseNumber(licenseNumber);

                    } else {
                        String result = data.getStringExtra("com.blikoon.qrcodescanner.got_qr_scan_relult");
                        scanRequest.setTicketNumber(result);
                    }
                    // selectedGame is non-null here, because the scan could only start after
                    // isReadyToScan confirmed a game was chosen.
                    startActivity(IntentFactory.scannerStatusIntent(getActivity(), scanRequest, selectedGame.getId()));
                    break;
                case 4268:
                    if (data == null) {
                        return;
                    }
                    // Manual entry returns its number under the ticket-number extra in both modes,
                    // and licenseMode picks the request field.
                    if (licenseMode) {
                        String licenseNumber = data.getStringExtra("com.sarcs.members.EXTRA_TICKET_NUMBER");
                        scanRequest.setLicenseNumber(licenseNumber);
                    } else {
                        String result = data.getStringExtra("com.sarcs.members.EXTRA_TICKET_NUMBER");
                        scanRequest.setTicketNumber(result);
                    }
                    startActivity(IntentFactory.scannerStatusIntent(getActivity(), scanRequest, selectedGame.getId()));

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_tickets:
                // Switching to tickets starts a new request and drops the position, so a position
                // has to be picked again before scanning.
                licenseMode = false;
                scanRequest = new TicketScanRequest();
                selectedZoneFilter = null;
                zoneSelectorView.setText("");
                positionSelectorLayout.setVisibility(View.VISIBLE);
                scanButton.setText(R.string.scan_ticket);
                break;
            case R.id.radio_licenses:
                // License mode needs no position, so the selector row is hidden and isReadyToScan
                // skips the zone check.
                licenseMode = true;
                scanRequest = new TicketScanRequest();
                selectedZoneFilter = null;
                positionSelectorLayout.setVisibility(View.GONE);
                scanButton.setText(R.string.scan_license);
                break;
            case R.id.btnScanTicket:
                if (isReadyToScan()) {
                    // Both storage and camera permission must be granted. Otherwise both are
                    // requested with request code 0, and this method does not start the scan
                    // afterwards, so the scan starts on a later tap once both are granted.
                    boolean hasPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

                    if (hasPermission) {
                        startQrScan();
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                        }, 0);
                    }
                }
                break;
            case R.id.btnEnterNumber:
                if (isReadyToScan()) {
                    // The manual entry screen is told the mode, and its number comes back under
                    // request code 4268.
                    startActivityForResult(IntentFactory.manualScannerIntent(getContext(), licenseMode), 4268);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_scanner_settings, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The style is applied to the whole inflated tree before the views are looked up and
        // wired.
        com.quaneto.utils.ViewUtils.applyStyle((ViewGroup) view);
        scanTypeLayout = view.findViewById(R.id.ll_scan_type);
        positionSelectorLayout = view.findViewById(R.id.ll_position_selector);
        ticketsRadio = view.findViewById(R.id.radio_tickets);
        ticketsRadio.setOnClickListener(this);
        licensesRadio = view.findViewById(R.id.radio_licenses);
        licensesRadio.setOnClickListener(this);
        gameSelectorView = view.findViewById(R.id.tv_game_selector);
        // The game and zone selectors open their pickers through lambdas, while the radios and
        // buttons share this fragment's onClick.
        gameSelectorView.setOnClickListener(v -> openGameSelector());
        zoneSelectorView = view.findViewById(R.id.tv_position_selector);
        zoneSelectorView.setOnClickListener(v -> openZoneSelector());
        scanButton = view.findViewById(R.id.btnScanTicket);
        scanButton.setOnClickListener(this);
        enterNumberButton = view.findViewById(R.id.btnEnterNumber);
        enterNumberButton.setOnClickListener(this);
        gameErrorView = view.findViewById(R.id.tvGameErrorMessage);
        zoneErrorView = view.findViewById(R.id.tvPositionErrorMessage);
        positionSubtitleView = view.findViewById(R.id.tvPositionSubTitle);
    }


}

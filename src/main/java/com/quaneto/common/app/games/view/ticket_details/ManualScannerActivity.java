/*
 * Lets the user type a ticket or license number and return it to the caller, with a torch toggle
 * for reading the code. onCreate reads the license flag, which picks the title and the prompt
 * text, and bindViews routes both buttons to onClick. Torch state lives in the static camera
 * field: enableFlash opens it, releaseFlash stops and clears it, isFlashOn reads it, and onDestroy
 * releases it if it is still held.
 */
package com.quaneto.common.app.games.view.ticket_details;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.utils.TextBlankUtils;
import com.sarcs.members.R;

public class ManualScannerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Because the field is static, every instance of the activity shares it; null means no camera
     * is held and the torch is off.
     */
    public static Camera camera;
    private EditText ticketNumberField;
    private TextView ticketNumberTitle;
    private ImageView flashLightButton;
    private Button confirmButton;
    private boolean isLicenseNumber;

    private void bindViews() {
        ticketNumberField = (EditText) findViewById(R.id.etTicketNumber);
        ticketNumberTitle = (TextView) findViewById(R.id.tvTicketNumberTitle);
        flashLightButton = (ImageView) findViewById(R.id.ivFlashLight);
        flashLightButton.setOnClickListener(this);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Releases only when the device reports a flash, matching enableFlash, which only opens the
     * camera in that case. Any exception is printed and swallowed.
     */
    public void releaseFlash() {
        try {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void enableFlash() {
        try {
            if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                // The torch lights only while a preview runs, so startPreview comes after the
                // flash mode is set.
                camera = Camera.open();
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check comes first because the camera is only set while the torch is on; after that,
     * the flash mode is read back from the camera parameters.
     */
    public boolean isFlashOn() {
        if (camera == null) return false;
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) &&
                camera.getParameters().getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // A blank entry keeps the screen open and shows the prompt, worded for a license
                // or a ticket by the intent flag. Otherwise the raw text is returned under the
                // ticket-number key for both kinds.
                if (TextBlankUtils.isBlank(ticketNumberField.getText().toString())) {
                    ticketNumberTitle.setText(getString(isLicenseNumber ? R.string.enter_license_number : R.string.enter_ticket_number));
                    ticketNumberTitle.setVisibility(View.VISIBLE);
                }
                else {
                    ticketNumberTitle.setVisibility(View.GONE);
                    Intent data = new Intent();
                    data.putExtra("com.sarcs.members.EXTRA_TICKET_NUMBER", ticketNumberField.getText().toString());
                    setResult(RESULT_OK, data);
                    finish();
                }
            break;
            case R.id.ivFlashLight:
                // The icon tint changes before the flash call, so it shows the requested state
                // even if opening the camera fails and the exception is swallowed.
                if (isFlashOn()) {
                    flashLightButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.textColor), PorterDuff.Mode.MULTIPLY);
                    releaseFlash();
                } else {
                    flashLightButton.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.yellow), PorterDuff.Mode.MULTIPLY);
                    enableFlash();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_manual_scanner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLicenseNumber = getIntent().getBooleanExtra("com.sarcs.members.EXTRA_IS_LICENSE_NUMBER", false);
        setTitle(getString(isLicenseNumber ? R.string.license_number : R.string.ticket_number));
        showHomeButton();
        bindViews();
    }

    @Override
    protected void onDestroy() {
        // Releases only when a camera is held, so leaving the screen with the torch on turns the
        // torch off.
        if (camera != null) {
            releaseFlash();
        }
        super.onDestroy();
    }

}

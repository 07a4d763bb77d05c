/*
 * Captures a hand-drawn signature and hands the saved result back to a listener recovered from the
 * launching intent. onCreate styles the views and asks for external-storage write permission. It
 * then wires the pad's signed and cleared events to enable or disable the Save and Clear buttons.
 * Save writes the pad's bitmap through FileUtils.saveSignature, passes the result to the listener
 * and closes the screen. A write failure keeps the screen open and shows a short toast.
 */
package com.quaneto.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.ui.theme.styler.LightViewStyler;
import com.quaneto.ui.fragment.signature.SignatureListener;
import com.quaneto.ui.fragment.signature.SignatureListenerMessenger;
import com.quaneto.utils.FileUtils;
import com.sarcs.members.R;

import java.io.IOException;

public class SignaturePadActivity extends BaseActivity {

    private SignaturePad signaturePad;
    private TextView saveButton;
    private TextView clearButton;

    private LightViewStyler viewStyler;

    private static String[] storagePermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewStyler = new LightViewStyler(themeProvider.getTheme());
        viewStyler.styleChildren((ViewGroup)getContentView());

        // The permission request is asynchronous and nothing here waits for the answer, so the pad
        // can be drawn on while the system prompt is still up.
        requestStoragePermission(this);

        SignatureListener listener = SignatureListenerMessenger.fromIntent(getIntent());

        signaturePad = (SignaturePad) findViewById(R.id.signature_pad);
        // These callbacks use saveButton and clearButton, which are only assigned a few lines
        // below; the pad raises the events in response to drawing or clearing, which happens after
        // onCreate returns.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                saveButton.setEnabled(true);
                clearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                // After a clear, both buttons are disabled, so neither Save nor Clear can act on
                // an empty pad until the user draws again.
                saveButton.setEnabled(false);
                clearButton.setEnabled(false);
            }
        });

        clearButton = (TextView) findViewById(R.id.clear_button);
        saveButton = (TextView) findViewById(R.id.save_button);

        clearButton.setOnClickListener(view -> signaturePad.clear());
        saveButton.setOnClickListener(view -> {
            try {
                // On success the listener gets the saved-file result and the activity finishes. If
                // saveSignature throws IOException, the listener is not called and the activity
                // stays open for a retry.
                listener.onSigned(FileUtils.saveSignature(signaturePad.getSignatureBitmap()));
                finish();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, R.string.unable_to_store_signature, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Static so that other activities can trigger the same prompt. It only prompts when
     * WRITE_EXTERNAL_STORAGE is not already granted, and it passes request code 1.
     */
    public static void requestStoragePermission(Activity activity) {
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    storagePermissions,
                    1
            );
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_signature_pad;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }
}

// Stand-in for QRCodeScanner's QrCodeActivity (com.blikoon:qrcodescanner), which no registry serves.
// There is no camera to scan with here: the screen returns the text that a test handed over with
// scanResultForTest as the scan result (RESULT_OK, extra "com.blikoon.qrcodescanner.got_qr_scan_relult");
// with nothing handed over it returns RESULT_CANCELED.
package com.blikoon.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QrCodeActivity extends Activity {
    private static final String GOT_RESULT = "com.blikoon.qrcodescanner.got_qr_scan_relult";

    private static String nextScan;

    /** Test hook: the text the next started scan returns (null: the scan is cancelled). */
    public static void scanResultForTest(String text) {
        nextScan = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = nextScan;
        nextScan = null;
        if (scanned != null) {
            setResult(RESULT_OK, new Intent().putExtra(GOT_RESULT, scanned));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

/*
 * Declares the injection entry points that DaggerScannerComponent implements, one for each scanner
 * activity.
 */
package com.quaneto.common.app.scanner;

import com.quaneto.common.app.games.view.ticket_details.ScannerStatusActivity;
import com.quaneto.app.di.module.ComponentBase;

public interface ScannerComponent extends ComponentBase {
    void inject(ScannerStatusActivity activity);

    void inject(SelectGameActivity activity);

    void inject(SelectPositionActivity activity);
}

/*
 * Callbacks the abuse report presenter uses to drive its screen; AbuseReportActivity implements
 * them.
 */
package com.quaneto.common.app.abuse;

import com.quaneto.configuration.AppConfiguration;

import java.util.List;

public interface AbuseReportView {
   void showOptions(List<AppConfiguration.SupportOption> options);

   void onReportSent();

   void showError(Throwable throwable);

   void setSendEnabled(boolean enabled);

   void showReportDialog();
}

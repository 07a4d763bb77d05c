/*
 * Declares the single injection entry point for the abuse report activity.
 */
package com.quaneto.core.di.component.abuse;

import com.quaneto.common.app.abuse.AbuseReportActivity;

public interface AbuseReportComponent {
  void inject(AbuseReportActivity abuseReportActivity);
}

/*
 * Declares the single injection entry point for the report-user activity.
 */
package com.quaneto.core.di.component.abuse;

import com.quaneto.common.app.abuse.ReportUserActivity;

public interface ReportUserComponent {
  void inject(ReportUserActivity reportUserActivity);
}

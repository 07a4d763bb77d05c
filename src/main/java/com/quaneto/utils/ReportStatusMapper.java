/*
 * Derives the report status from two flags, and "not reported" wins whatever the second flag says;
 * for example, (false, true) gives NOT_REPORTED and (true, false) gives REPORTED_BY_OTHER.
 */
package com.quaneto.utils;

import com.quaneto.common.app.abuse.ReportPanelController;

public class ReportStatusMapper {

    public static ReportPanelController.ReportStatus resolveReportStatus(boolean reported, boolean reportedByCurrentUser) {
        if (!reported) {
            return ReportPanelController.ReportStatus.NOT_REPORTED;
        } else if (reportedByCurrentUser) {
            return ReportPanelController.ReportStatus.REPORTED_BY_CURRENT_USER;
        }
        return ReportPanelController.ReportStatus.REPORTED_BY_OTHER;
    }
}

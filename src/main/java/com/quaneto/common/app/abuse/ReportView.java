/*
 * Receives report progress: loading first, then success or error.
 */
package com.quaneto.common.app.abuse;

public interface ReportView {
    void showLoading();

    void onError(Throwable error);

    void onSuccess();
}

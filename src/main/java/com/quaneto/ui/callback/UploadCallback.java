/*
 * Callbacks a screen implements to show or hide upload progress.
 */
package com.quaneto.ui.callback;

public interface UploadCallback {

    void setProgressShownDelayingMenuRefresh(Object tag, boolean loading);

    void setProgressShown(Object tag, boolean loading);

    void setLoading(boolean active);

}

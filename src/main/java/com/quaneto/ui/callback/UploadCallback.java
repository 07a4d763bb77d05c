package com.quaneto.ui.callback;

public interface UploadCallback {

    void onShown(Object tag, boolean loading);

    void onHidden(Object tag, boolean loading);

    void setLoading(boolean active);

}

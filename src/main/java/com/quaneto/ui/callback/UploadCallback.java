package com.quaneto.ui.callback;

public interface UploadCallback {

    void onShown(Object result, boolean b);

    void onHidden(Object o, boolean b);

    void setLoading(boolean active);

}

/*
 * Contract a screen offers its collaborators: progress, messages, context, its activity and
 * lifecycle ownership.
 */
package com.quaneto.common.view;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public interface ViewHost extends LifecycleOwner {
    void showProgress();
    void hideProgress();
    void showMessage(String message);
    void showMessage(int messageRes);
    Context getHostContext();
    BaseActivity getBaseActivity();
}

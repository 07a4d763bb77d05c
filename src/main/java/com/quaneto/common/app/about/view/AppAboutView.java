/*
 * View callbacks for the about text and for errors, implemented by AppAboutFragment.
 */
package com.quaneto.common.app.about.view;

import com.quaneto.common.view.ViewHost;

public interface AppAboutView extends ViewHost {


    void showError(Throwable throwable);

    void showAboutText(String text);
}

/*
 * Shows a fixed web page in a WebView under the main activities title, with JavaScript and DOM
 * storage enabled so the page's scripts and web storage can run.
 */
package com.quaneto.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.quaneto.common.view.BaseActivity;
import com.sarcs.members.R;

public class MainActivitiesActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main_activities;
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
        setTitle(R.string.main_activities);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("https://members.example/activity-webview/");
    }
}

/*
 * Shows a fixed web page for the SERVICES screen in a WebView with JavaScript and DOM storage
 * enabled. The page loads once the view exists, and the client keeps the WebView from following
 * links the page navigates to.
 */
package com.quaneto.ui.fragment;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sarcs.members.R;

public class ServicesFragment extends BaseFragment {

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SERVICES;
    }

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_services, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupWebView(view);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.ticket);
    }

    private void setupWebView(View view){
        webView = (WebView) view.findViewById(R.id.wvServices);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, insecure subresources on the secure page are always blocked; below
            // that level this setting does not exist.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Remote debugging of page content is enabled only when the app's own manifest flags mark
        // it debuggable; KitKat is the first level that has this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        webView.loadUrl("https://members.example/services-webview/");
    }

}

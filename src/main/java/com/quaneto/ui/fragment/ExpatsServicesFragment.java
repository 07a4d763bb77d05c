/*
 * Shows a fixed web page in a WebView, keeping web links inside it and handing other link schemes
 * to other apps. onViewCreated configures the WebView once the layout is inflated, and the
 * WebViewClient sends every link the page opens through openLink.
 */
package com.quaneto.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sarcs.members.R;

public class ExpatsServicesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_expats_services, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView(view);
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.EXPATS_SERVICES;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.flow_expats);
    }

    private void setupWebView(View view) {
        WebView webView = view.findViewById(R.id.wvExpactsServices);
        // Together with overview mode and the wide viewport, the smallest initial scale makes the
        // page start zoomed out to fit the screen width.
        webView.setInitialScale(1);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays on through the built-in controls while the on-screen zoom buttons are
        // hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl("https://services.example/expats-webview/");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A true result tells the WebView not to load the URL itself; openLink has already
                // loaded it or passed it on.
                return openLink(view, url);
            }
        });
    }

    /**
     * Web links open inside the WebView; other schemes such as phone or mail open in the matching
     * app. Returns true because the URL was handled here.
     */
    static boolean openLink(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A URL without a scheme gives a null scheme, which fails both checks and goes to the
        // intent branch, like "mailto" or "tel".
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            view.loadUrl(url);
        } else {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // No app can open this link; stay on the current page.
            }
        }
        return true;
    }
}

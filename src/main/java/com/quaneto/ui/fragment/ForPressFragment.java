/*
 * Shows an organization's press page in a WebView. The page URL and a JavaScript snippet both come
 * from the organization's ForPressMetaData, passed in as a serialized argument. The snippet runs
 * after each page finishes loading, and link clicks are decided by
 * ExpatsServicesFragment.openLink. organization is read in onCreateView and used in onViewCreated,
 * so that order is required.
 */
package com.quaneto.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaneto.orm.feed.Organization;
import com.sarcs.members.R;

public class ForPressFragment extends BaseFragment {

    private Organization organization;

    public ForPressFragment() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View root) {
        WebView webView = root.findViewById(R.id.wvForPress);
        // The smallest initial scale, with overview mode and wide viewport below, opens the page
        // zoomed out to its full width.
        webView.setInitialScale(1);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // Pinch zoom works, but the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.loadUrl(organization.getForPressMetaData().getUrl());
        webView.setWebViewClient(new WebViewClient() {

            // Runs on every finished page, including later navigations, so the snippet runs again
            // on each one.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // evaluateJavascript is used from KitKat on; older versions run the snippet as a
                // javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript(organization.getForPressMetaData().getJavascript(), null);
                } else {
                    webView.loadUrl("javascript:" + organization.getForPressMetaData().getJavascript());
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Whatever openLink returns decides whether the WebView itself loads the link.
                return ExpatsServicesFragment.openLink(view, url);
            }
        });
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.FOR_PRESS;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragment_for_press, null);
        organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
        return root;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWebView(view);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.flow_for_press);
    }
}

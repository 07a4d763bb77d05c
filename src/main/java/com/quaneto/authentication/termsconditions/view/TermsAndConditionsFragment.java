/*
 * Shows the terms of service in a WebView. onCreate injects the presenter through the host
 * activity's component. On a fresh view the fragment attaches to the presenter, which fetches the
 * URL and calls loadTermsUrl. On recreation it instead restores the web view state that
 * onSaveInstanceState saved under "stateWebview". A WebViewClient turns the loading state on when
 * a page starts and off when it finishes.
 */
package com.quaneto.authentication.termsconditions.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.quaneto.authentication.BaseAuthFragment;
import com.quaneto.authentication.terms.TermsView;
import com.quaneto.authentication.terms.presenter.TermsPresenterImpl;
import com.sarcs.members.R;

public class TermsAndConditionsFragment extends BaseAuthFragment implements TermsView {

    private WebView webView;
    /**
     * Package-private so TermsAndConditionsFragmentMembersInjector can set it.
     */
    TermsPresenterImpl presenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_toolbar_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The host must be a TermsAndConditionsActivity; with no activity, no injection takes
        // place.
        if (activity != null) {
            ((TermsAndConditionsActivity)activity).setupToolbar().inject(this);
        }
        setOptionsMenuEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Disposes any pending URL fetch and releases the view.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getMenuResId() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached only on a first creation; a recreated fragment relies on the
        // restored page and does not fetch again.
        if (savedInstanceState == null) {
            presenter.attachView(this);
            initWebView(view);
        } else {
            initWebView(view);
            // Reads the same key that onSaveInstanceState writes.
            webView.restoreState(savedInstanceState.getBundle("stateWebview"));
        }
        setActionBarTitleRes(R.string.terms_of_service_only);
        showBackButton();
    }

    private void initWebView(View v) {
        webView = v.findViewById(R.id.web_view);
        // JavaScript and DOM storage are turned on for the loaded terms page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(final WebView view, final String url) {
                super.onPageFinished(view, url);
                // Clears the loading state turned on in onPageStarted.
                TermsAndConditionsFragment.this.setLoadingState(false);
            }

            @Override
            public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                TermsAndConditionsFragment.this.setLoadingState(true);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle stateWebview = new Bundle();
        // Relies on initWebView having already run in onViewCreated.
        webView.saveState(stateWebview);
        outState.putBundle("stateWebview", stateWebview);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void loadTermsUrl(String url) {
        // Called from the presenter's success callback.
        webView.loadUrl(url);
    }
}

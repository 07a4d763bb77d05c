/*
 * Hosts a ticket web page in a WebView and exchanges data with it through a JavaScript bridge
 * named interOp, backed by a JsResultHandler built with this fragment as its listener. When a
 * removal message arrives, the fragment writes the session token into it, keeps it in ticket, and
 * sends it to the page as JSON through window.storeAndShow. Loading starts in onViewCreated, after
 * the bridge is registered.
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

import com.quaneto.model.entities.JsMessage;
import com.quaneto.model.entities.JsResultHandler;
import com.quaneto.session.UserSession;
import com.quaneto.utils.JsonUtils;
import com.quaneto.callbacks.EntityActionListener;
import com.sarcs.members.R;

public class TicketFragment extends BaseFragment implements EntityActionListener {

    @Override
    public ScreenType getScreenType() {
        return ScreenType.TICKET;
    }

    private WebView webView;
    /**
     * Holds the last message given to onRemove; pushTicketData serializes whatever it holds at the
     * moment the posted runnable runs.
     */
    private JsMessage ticket;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_ticket, null);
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
        webView = (WebView) view.findViewById(R.id.wvTicket);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike the services screen, compatibility mode lets the page load some insecure
            // subresources on API 21 and up.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Registered before loadUrl so the page can reach window.interOp from its first script.
        webView.addJavascriptInterface(new JsResultHandler(this), "interOp");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // As on the services screen, returning true keeps the WebView on the current page
                // when a link is followed.
                return true;
            }
        });
        webView.loadUrl("https://members.example/tickets-lottery/");
    }

    private void pushTicketData(){
        // WebView calls must run on the UI thread, so posting to the view queues the script there
        // whatever thread onRemove was called on.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // The JSON is wrapped in single quotes as a JavaScript string argument, so
                // storeAndShow receives text rather than an object.
                webView.loadUrl("javascript:window.storeAndShow('" + JsonUtils.gson.toJson(ticket) + "')");
            }
        });
    }

    @Override
    public void onOpen(JsMessage message) {
    }

    @Override
    public void onEdit(JsMessage message) {
    }

    @Override
    public void onRemove(JsMessage message) {
        ticket = message;

        UserSession session = UserSession.getInstance();
        String token = session.getToken();

        // The incoming message is changed in place and ticket refers to the same object, so the
        // token is part of the JSON that gets sent.
        message.setValue(token);

        pushTicketData();
    }
}

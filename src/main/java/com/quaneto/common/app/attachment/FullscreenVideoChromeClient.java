/*
 * Hands the WebView's full screen player view over to a separate layout. onShowCustomView keeps
 * the player view and its callback, and onHideCustomView puts the web view back, tells the WebView
 * through that callback, and forgets both; each step notifies the optional listener.
 */
package com.quaneto.common.app.attachment;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Plays the web page's video full screen: the player view the page hands over is shown in the video
 * layout in place of the web view, and the listener hears when full screen starts and ends.
 */
class FullscreenVideoChromeClient extends WebChromeClient {

    private final WebView webView;
    private final ViewGroup videoLayout;
    private View customView;
    private CustomViewCallback customViewCallback;
    private OnFullscreenChangedListener listener;

    FullscreenVideoChromeClient(WebView webView, ViewGroup videoLayout) {
        this.webView = webView;
        this.videoLayout = videoLayout;
    }

    void setOnFullscreenChangedListener(OnFullscreenChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        customView = view;
        customViewCallback = callback;
        // INVISIBLE rather than GONE keeps the web view's place in the layout while the video
        // layout is shown.
        webView.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onFullscreenChanged(true);
        }
    }

    @Override
    public void onHideCustomView() {
        // Without a shown view there is nothing to remove; this also makes a second hide call a
        // no-op.
        if (customView == null) {
            return;
        }
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(customView);
        webView.setVisibility(View.VISIBLE);
        if (customViewCallback != null) {
            // Lets the WebView know the player view has been taken down.
            customViewCallback.onCustomViewHidden();
        }
        customView = null;
        customViewCallback = null;
        if (listener != null) {
            listener.onFullscreenChanged(false);
        }
    }

    interface OnFullscreenChangedListener {
        void onFullscreenChanged(boolean isFullscreen);
    }
}

/*
 * Exposes the deep-link registry and data, and fills a DeepLinkActivity with its handler.
 */
package com.quaneto.di.network;

import com.quaneto.deeplink.data.DeepLinkData;
import com.quaneto.deeplink.data.DeepLinkRegistry;
import com.quaneto.deeplink.ui.DeepLinkActivity;

public interface NetworkComponent {

    DeepLinkRegistry getDeepLinkRegistry();

    void injectRequest(DeepLinkActivity activity);

    DeepLinkData getDeepLinkData();
}

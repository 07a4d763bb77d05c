/*
 * Hosts a payment form in a WebView. onCreateView reads PaymentDetails from the arguments, builds
 * the form URL from the tenant, charge id and payment token, and then configures and loads the
 * WebView. Links with the same scheme, host and port as that URL stay in the WebView; all others
 * go to an ACTION_VIEW intent. The page gets a "PaymentsWebCallback" bridge built around this
 * fragment as its ItemSelectionListener. onItemClick returns the chosen PaymentCharge to the
 * calling activity with RESULT_OK and finishes it.
 */
package com.quaneto.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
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

import com.quaneto.i.d.payment.PaymentCharge;
import com.quaneto.i.d.payment.PaymentDetails;
import com.quaneto.model.entities.JsCallbackHandler;
import com.quaneto.callbacks.ItemSelectionListener;
import com.sarcs.members.R;

public class FintierFragment extends BaseFragment implements ItemSelectionListener {

    private WebView webView;
    private PaymentDetails checkoutData;
    /**
     * Built in onCreateView before setupWebView runs; isTenantUrl compares every navigation
     * against it.
     */
    private String url;

    public FintierFragment() {
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(View view) {
        webView = view.findViewById(R.id.wvFintier);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // File access is off, and on Lollipop and later mixed HTTP content is refused.
        webView.getSettings().setAllowFileAccess(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.addJavascriptInterface(new JsCallbackHandler(this), "PaymentsWebCallback");
        // Remote debugging is switched on only when the app is a debuggable build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load same-origin pages itself.
                if (isTenantUrl(url)) {
                    return false;
                }
                // If no app can open the link, the exception is swallowed; true is still returned,
                // so the WebView stays on the current page.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Returns false if either URL is null or the base has no scheme or host. Scheme and host
     * compare case-insensitively, and ports must match exactly; an absent port reads as -1, so an
     * explicit port on one side and none on the other means no match.
     */
    private boolean isTenantUrl(String target) {
        if (target == null || url == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getPort() == uri.getPort();
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.FINTIER;
    }

    @Override
    public void onItemClick(PaymentCharge item) {
        Intent data = new Intent();
        data.putExtra("com.sarcs.members.EXTRA_PAYMENT_FROM_FINTIER", item);
        // The charge travels back under the EXTRA_PAYMENT_FROM_FINTIER key.
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View root = inflater.inflate(R.layout.fragment_fintier, null);
        // The arguments must carry PaymentDetails under this key, since the URL and the title both
        // depend on it.
        checkoutData = (PaymentDetails) getArguments().getSerializable("com.sarcs.members.EXTRA_CHECKOUT_DATA_FROM_FINTIER");
        // The tenant is joined onto the format string, and the charge id and token fill its two %s
        // slots in that order.
        url = String.format(checkoutData.getTenant() + "/api/payment-gateway/v2/charges/forms/%s?tokenId=%s", checkoutData.getChargeId(), checkoutData.getPaymentToken());
        setupWebView(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public String getScreenTitle() {
        // Picks the title string by payment type; any unlisted type shows the Orange payment
        // title.
        String type = checkoutData.getPaymentType();
        switch (type) {
            case "mobileOrangeCI":
                return getString(R.string.orange_payment);
            case "mobileHavanaoMtn":
                return getString(R.string.mtn_mobile_money);
            case "mobileHavanaoAirtel":
                return getString(R.string.airtel_payment);
            case "mobileVodacomDRC":
                return getString(R.string.vodacom);
            default:
                return getString(R.string.orange_payment);
        }
    }
}

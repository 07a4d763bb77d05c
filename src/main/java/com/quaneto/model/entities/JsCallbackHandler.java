/*
 * Object exposed to a WebView's JavaScript. When the page calls callback, the JSON it passes is
 * turned into a PaymentCharge and handed to the listener's onItemClick. Android runs such methods
 * on a WebView background thread rather than the main thread.
 */
package com.quaneto.model.entities;

import android.webkit.JavascriptInterface;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.i.d.payment.PaymentCharge;
import com.quaneto.callbacks.ItemSelectionListener;
import com.quaneto.utils.JsonUtils;

@Instrumented
public class JsCallbackHandler {
    protected ItemSelectionListener javaScriptFintierInterface;

    public JsCallbackHandler(ItemSelectionListener javaScriptFintierInterface) {
        this.javaScriptFintierInterface = javaScriptFintierInterface;
    }


    /**
     * Parses the JSON payload sent from the web page and forwards it to the listener.
     */
    @JavascriptInterface
    public void callback(String message, String callback) {
        // Only the second argument is parsed; message is not read. Gson returns null for a null
        // argument, and a null charge is then passed on.
        PaymentCharge charges = JsonUtils.gson.fromJson(callback, PaymentCharge.class);
        javaScriptFintierInterface.onItemClick(charges);
    }


}

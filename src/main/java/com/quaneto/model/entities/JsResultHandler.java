/*
 * JavaScript bridge that turns a JSON string from the page into a JsMessage and routes it to one
 * of three listener callbacks by its type. Like any JavascriptInterface method, setResult runs on
 * a WebView background thread.
 */
package com.quaneto.model.entities;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.callbacks.EntityActionListener;
import com.quaneto.utils.JsonUtils;

@Instrumented
public class JsResultHandler {
    protected EntityActionListener javaScriptInterface;

    public JsResultHandler(EntityActionListener javaScriptInterface) {
        this.javaScriptInterface = javaScriptInterface;
    }


    /**
     * Parses the JSON result sent from the web page and dispatches it by its type.
     */
    @JavascriptInterface
    public void setResult(String message) {
        Log.v("mylog", "JavaScriptHandler.setResult is called");
        // Gson returns null for a null or empty string, and that case is caught by the check
        // below.
        JsMessage resultMsg = JsonUtils.gson.fromJson(message, JsMessage.class);
        // Messages with no type, including those whose type string matched none of the constants,
        // are dropped quietly.
        if (resultMsg == null || resultMsg.getType() == null) {
            return;
        }
        // IMAGE goes to onOpen, LOCATION to onEdit and TOKEN to onRemove, so changing this mapping
        // changes which listener action each message triggers.
        switch (resultMsg.getType()) {
            case IMAGE:
                javaScriptInterface.onOpen(resultMsg);
                break;
            case LOCATION:
                javaScriptInterface.onEdit(resultMsg);
                break;
            case TOKEN:
                javaScriptInterface.onRemove(resultMsg);
                break;
        }
    }


}

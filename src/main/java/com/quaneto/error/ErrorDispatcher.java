/*
 * Routes error and info messages to a reporter and a sink, turning JSON server payloads into
 * display text first. One shared instance exists. Each getInstance call dismisses any snackbar of
 * the old reporter, then installs a fresh AlertNotifier sink, a fresh ErrorNotifier reporter and
 * the new context, so output goes to whichever context called getInstance last. Errors go to the
 * reporter and plain messages go to the sink, and the String paths pass through resolveMessage.
 */
package com.quaneto.error;

import android.content.Context;

import com.google.gson.JsonObject;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.quaneto.core.error.item.ClickableEntry;
import com.quaneto.core.error.notifier.AlertNotifier;
import com.quaneto.core.error.notifier.ErrorNotifier;
import com.quaneto.ui.view.notify.SnackbarMessenger;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

@Instrumented
public class ErrorDispatcher implements ErrorReporter, ErrorSink {

    private static ErrorDispatcher instance;

    ErrorReporter reporter;

    ErrorSink sink;

    private Context context;

    private ErrorDispatcher() {
    }

    public static ErrorDispatcher getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorDispatcher();
        }
        // Runs before the reporter is replaced, so it is the previous reporter's snackbar that
        // gets dismissed; on the first call the reporter is null and nothing happens.
        instance.dismissProgress();
        instance.setSink(new AlertNotifier(context));
        instance.setReporter(new ErrorNotifier(context));
        instance.setContext(context);
        return instance;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    public void showError(int resource) {
        // Ids of 0 or below show nothing.
        if (resource > 0) {
            reportError(ErrorCode.CODE_UNKNOWN.code, context.getString(resource));
        }
    }

    public void showError(String text) {
        // Reports with code 0 from CODE_UNKNOWN; reportError then runs resolveMessage again on the
        // already resolved text.
        reportError(ErrorCode.CODE_UNKNOWN.code, resolveMessage(context, text));
    }

    public void showError(HttpException httpException) {
        try {
            // A null error body shows nothing; if reading the body throws, the catch falls back to
            // the exception's own message.
            ResponseBody responseBody = httpException.response().errorBody();
            if (responseBody != null) {
                // string() consumes the body, which OkHttp allows only once, so the same
                // exception's body cannot be read again afterwards.
                String errorString = responseBody.string();
                showError(errorString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showError(httpException.getMessage());
        }
    }

    /**
     * Performs the same steps, in the same order, as the Context overload.
     */
    public static <T extends androidx.core.app.ComponentActivity> ErrorDispatcher getInstance(T context) {
        if (instance == null) {
            instance = new ErrorDispatcher();
        }
        instance.dismissProgress();
        instance.setSink(new AlertNotifier(context));
        instance.setReporter(new ErrorNotifier(context));
        instance.setContext(context);
        return instance;
    }

    protected void dismissProgress() {
        // Only an ErrorNotifier's messenger is touched, and only when it is a SnackbarMessenger;
        // every other reporter or messenger is left as is.
        if (reporter != null && reporter instanceof ErrorNotifier) {
            AlertSink sink = ((ErrorNotifier) reporter).getMessenger();
            if (sink != null && sink instanceof SnackbarMessenger) {
                ((SnackbarMessenger) sink).dismiss();
            }
        }
    }

    private void setReporter(ErrorReporter reporter) {
        this.reporter = reporter;
    }

    private void setSink(ErrorSink sink) {
        this.sink = sink;
    }

    /**
     * Returns null when the exception, its response or its error body is null, or when reading the
     * body throws IOException; otherwise it returns the resolved text.
     */
    public String getErrorMessage(HttpException httpException) {
        if (httpException != null && httpException.response() != null &&
                httpException.response().errorBody() != null) {
            try {
                return resolveMessage(context, httpException.
                        response().errorBody().string());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void reportError(int code, String message) {
        // reporter and context are set by getInstance before any instance is handed out, since the
        // constructor is private.
        reporter.reportError(code, resolveMessage(context, message));
    }

    @Override
    public void reportError(int code, String message, ClickableEntry clickableEntry) {
        reporter.reportError(code, resolveMessage(context, message), clickableEntry);
    }

    @Override
    public void showMessage(String message, ClickableEntry clickableEntry) {
        sink.showMessage(resolveMessage(context, message), clickableEntry);
    }

    @Override
    public void showMessage(String message) {
        sink.showMessage(resolveMessage(context, message));
    }

    /**
     * Unlike the String overloads this skips resolveMessage, and unlike showError(int) it does not
     * check the id, so an unknown id makes getString throw.
     */
    public void showMessage(int errorStringId) {
        sink.showMessage(context.getString(errorStringId));
    }

    /**
     * Examples: {"count":5} becomes please_wait_n formatted with 5, {"error":"Expired"} becomes
     * Expired, {"ok":true} becomes error_unknown, and plain text comes back unchanged.
     */
    public static String resolveMessage(Context context, String errorString) {
        if (!JsonUtils.isValidJson(errorString)) {
            return errorString;
        }
        // Text that passes the JSON check but has no brace is returned unchanged, so only
        // object-shaped text reaches the parse below.
        if(!errorString.contains("{")){
            return errorString;
        }
        JsonObject data = JsonUtils.gson.fromJson(errorString, JsonObject.class);
        // count is checked first, so a payload that has both count and error shows the wait
        // message.
        if (data.has("count")) {
            return context.getString(R.string.please_wait_n, data.get("count").getAsInt());
        } else if (data.has("error")) {
            return data.get("error").getAsString();
        } else {
            return context.getString(R.string.error_unknown);
        }
    }
}

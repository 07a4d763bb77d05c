/*
 * Shows an organization's registration form as a web page and links it to native image picking,
 * uploading and submission. The page reaches the app through the "interOp" JavaScript interface,
 * whose handler receives this fragment as its listener. onOpen stores the message and opens the
 * image picker, after asking for camera permission if needed. The picked file is uploaded, and the
 * returned URL is written into the stored message and pushed back to the page through
 * window.storeAndShow. The page submits by navigating to a URL with a "form" parameter; the
 * decoded value is sent for the organization, and the activity finishes on success or error.
 */
package com.quaneto.ui.fragment.registration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.quaneto.common.view.BaseActivity;
import com.quaneto.helpers.Logger;
import com.quaneto.helpers.MediaPickerFactory;
import com.quaneto.helpers.MediaPickerFactory.MediaPicker;
import com.quaneto.helpers.PermissionHelper;
import com.quaneto.error.ErrorDispatcher;
import com.quaneto.model.entities.JsMessage;
import com.quaneto.model.entities.JsResultHandler;
import com.quaneto.network.request.CompanyRegistrationRequest;
import com.quaneto.orm.feed.Organization;
import com.quaneto.callbacks.EntityActionListener;
import com.quaneto.ui.fragment.BaseFragment;
import com.quaneto.ui.fragment.ScreenType;
import com.quaneto.ui.fragment.di.DaggerFragmentInjector;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.upload2.CropResult;
import com.quaneto.upload.request.CropUploadRequest;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

public class RegistrationFormFragment extends BaseFragment implements EntityActionListener, MediaPicker.MediaPickerCallback {

    private WebView webView;
    private Organization organization;
    private MediaPicker imagePicker;
    /**
     * Last message from the page, set by onEdit or onOpen; the upload callback writes the image
     * URL into it before sending it back.
     */
    private JsMessage registrationData;

    @Inject CropUploadRequest imageUploader;
    @Inject CompanyRegistrationRequest registrationSubmitter;

    /**
     * Called when the upload started in onFileReady ends.
     */
    private final ResultConsumer<CropResult> uploadCallback = new ResultConsumer<CropResult>() {

        @Override
        public void onError(Throwable throwable) {
            // The error is shown only while the activity is still present and not finishing.
            if (getActivity() != null && !getActivity().isFinishing())
                ErrorDispatcher.getInstance(getActivity()).showError(R.string.image_upload_error_msg);
        }

        @Override
        public void onNext(CropResult result) {
            // The uploaded file's returned path is joined to the fixed host to form the value
            // given to the page.
            registrationData.setValue("https://members.example/" + result.getUrl());
            sendDataToWeb();
        }
    };

    @Override
    public ScreenType getScreenType() {
        return ScreenType.REGISTRATION_FORM;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Injection runs in onAttach, so the uploader and submitter are set before the view and
        // its callbacks exist.
        DaggerFragmentInjector.Builder builder = DaggerFragmentInjector.builder();
        builder.setComponent(getComponent());
        builder.setModule(getDataAdapter());
        builder.build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_registration_form, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker started the gallery, camera or crop screen from this fragment, so their
        // results arrive here.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The picker is created in setUpWebView, so each new view gets a new picker and the old
        // one is released here.
        imagePicker.release();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments must carry the organization; submitForm reads its id.
        organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");

        setUpWebView(view);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.flow_registrations);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView(View view) {
        webView = (WebView) view.findViewById(R.id.wvRegistrationForm);
        // JavaScript and DOM storage are on for the form page and its bridge; file access is off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setAllowFileAccess(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, HTTP resources are never loaded into the HTTPS page.
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.addJavascriptInterface(new JsResultHandler(this), "interOp");

        // Remote debugging of the page is turned on only for debuggable builds on KitKat or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The page submits by navigating to a URL carrying the data in its "form" parameter
                if (url.contains("form=")) submitForm(url);
                // Returning true for every URL keeps the WebView on the form: only URLs containing
                // "form=" cause a submit, and all others are dropped.
                return true;
            }
        });
        webView.loadUrl("https://members.example/registration-form/?style=android");
        // The picker is created after the page starts loading, with this fragment as both host and
        // callback.
        imagePicker = MediaPickerFactory.createFragmentPicker(this, this);
    }

    @Override
    public void onImageError(String message) {
        Logger.logError(message);
    }

    @Override
    public void onEdit(JsMessage jsMessage) {
        // Only records the message; the posted runnable does nothing.
        registrationData = jsMessage;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onOpen(JsMessage jsMessage) {
        registrationData = jsMessage;
        // Moves to the UI thread before pickImage, which may request a permission or show the
        // picker menu.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pickImage();
            }
        });
    }

    @Override
    public void onRemove(JsMessage jsMessage) {

    }

    @Override
    public void onCropped(final com.theartofdev.edmodo.cropper.CropImage.ActivityResult result) {

    }

    @Override
    public void onFileReady(File file) {
        // A null file is ignored; otherwise it is uploaded and uploadCallback handles the result.
        if (file == null) return;
        imageUploader.setFile(file).execute(uploadCallback);
    }

    @Override
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked; on a denial nothing happens and the menu is not
        // shown.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            imagePicker.showMenu();
        }
    }

    private void submitForm(String url) {
        // The "form" value is taken from the URL's query and passed through URLDecoder as UTF-8;
        // if decoding throws, decoded stays null and is still sent as the body.
        String formData = Uri.parse(url).getQueryParameter("form");
        String decoded = null;
        try {
            decoded = URLDecoder.decode(formData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).setProgressShown("progressBarTag", true);
        // The progress indicator shown above is not hidden in either callback, since both end by
        // finishing the activity.
        registrationSubmitter.setEntityId(organization.getId());
        registrationSubmitter.setBody(decoded);
        registrationSubmitter.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(final String s) {
                // The fragment may be detached when the response arrives; nothing is done then.
                if (getActivity() == null) return;
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()
                        .getApplicationContext())
                        .sendBroadcast(IntentFactory.registrationStateIntent());
                getActivity().finish();
            }

            @Override
            public void onError(final Throwable throwable) {
                if (getActivity() == null) return;
                android.widget.Toast.makeText(getActivity().getApplicationContext(), throwable.toString(),
                        android.widget.Toast.LENGTH_LONG).show();
                getActivity().finish();
            }
        });
    }

    private void pickImage() {
        // When runtime permissions apply and the camera permission is missing, the request is made
        // and handlePermissionResult shows the menu once it is granted.
        if (PermissionHelper.requiresRuntimePermissions()
                && !PermissionHelper.hasCameraPermission(getContext())) {
            PermissionHelper.requestCameraPermission(this);
        } else imagePicker.showMenu();
    }

    private void sendDataToWeb() {
        // Posted to the WebView so the JSON is built and loaded on its thread, as the upload
        // callback may run elsewhere.
        webView.post(new Runnable() {
            @Override
            public void run() {
                Gson gson = JsonUtils.gson;
                // The message is serialized to JSON with the shared Gson instance, through
                // GsonInstrumentation when it is a Gson.
                String json = !(gson instanceof Gson)
                        ? gson.toJson(registrationData)
                        : GsonInstrumentation.toJson(gson, registrationData);
                // The JSON goes inside single quotes in a javascript: URL that calls the page's
                // storeAndShow function.
                webView.loadUrl("javascript:window.storeAndShow('" + json + "')");
            }
        });
    }
}

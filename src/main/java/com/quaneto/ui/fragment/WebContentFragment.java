/*
 * Shows a volunteer form page in a WebView and turns the page's own submission into a network
 * request. onAttach reads the page URL, the organization and the volunteering data from the
 * arguments and injects the request object, and onViewCreated then loads the URL. Each resource
 * the page loads is checked. A same-origin URL holding "form=" has its query sent as the request
 * body, together with the organization id and the volunteering data. Success marks the
 * organization's volunteering status pending and returns it to the host activity with RESULT_OK,
 * while failure just finishes the activity.
 */
package com.quaneto.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaneto.common.view.BaseActivity;
import com.quaneto.orm.feed.Organization;
import com.quaneto.orm.model.ApprovalDetails;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.di.DaggerVolunteerComponent;
import com.quaneto.network.request.VolunteeringData;
import com.quaneto.network.request.VolunteeringDetailsRequest;
import com.sarcs.members.R;

import java.net.URLDecoder;

public class WebContentFragment extends BaseFragment {


    /**
     * No line of this class assigns it; it relies on the inject(this) call in onAttach, which runs
     * before any form can be submitted.
     */
    VolunteeringDetailsRequest contentLoader;

    String url;

    private WebView webView;
    private Organization organization;
    private VolunteeringData volunteeringData;

    private boolean isContentOrigin(String resourceUrl) {
        if (url == null || resourceUrl == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri resource = Uri.parse(resourceUrl);
        return base.getScheme() != null && base.getScheme().equalsIgnoreCase(resource.getScheme())
                && base.getHost() != null && base.getHost().equalsIgnoreCase(resource.getHost())
                && base.getPort() == resource.getPort();
    }

    /**
     * A decode failure sends nothing. A missing query also ends up here, because decoding null
     * throws.
     */
    private void submitForm(String url) {
        Uri uri = Uri.parse(url);
        String form = uri.getQuery();
        try {
            // The whole query, with the "form=" key included, becomes the body, not just the form
            // value.
            form = URLDecoder.decode(form, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ((BaseActivity) getActivity()).setProgressShown("progressBarTag", true);
        contentLoader.setEntityId(organization.getId());
        contentLoader.setBody(form);
        contentLoader.setVolunteeringDetails(volunteeringData);
        contentLoader.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String s) {
                // The reply can arrive after the fragment is detached, when there is no activity
                // left to finish.
                if (getActivity() == null){
                    return;
                }

                // The status is changed on this local copy so the caller receives it already
                // pending, under the same extra key that onAttach reads.
                organization.getVolunteeringDetails().setStatus(ApprovalDetails.ApprovalStatus.PENDING);
                Intent intent = new Intent();
                intent.putExtra("com.sarcs.members.EXTRA_ORGANIZATION", organization);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
            @Override
            public void onError(Throwable e) {
                if (getActivity() == null){
                    return;
                }

                // No result is set here, so the caller gets Activity.RESULT_CANCELED.
                getActivity().finish();
            }
        });
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.WEB_CONTENT;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must be non-null at this point, or this line throws.
        url = getArguments().getString("com.sarcs.members.EXTRA_WEB_CONTENT_URL");
        organization = (Organization) getArguments().getSerializable("com.sarcs.members.EXTRA_ORGANIZATION");
        volunteeringData = (VolunteeringData) getArguments().getSerializable("com.sarcs.members.EXTRA_VOLUNTEERING_DATA");

        DaggerVolunteerComponent.Builder builder = DaggerVolunteerComponent.builder();
        builder.applicationComponent(getComponent());
        builder.build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root view's layout parameters from the XML are not applied.
        return inflater.inflate(R.layout.fragment_web_content, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.volunteer_form);

        webView = view.findViewById(R.id.web_view);

        // JavaScript and DOM storage are turned on so the form page can run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient(){

            // A resource URL from the content's own origin containing "form=" carries the filled-in form data in its query
            @Override
            public void onLoadResource(WebView view, String url) {
                if (url.contains("form=") && isContentOrigin(url)){
                    submitForm(url);
                } else {
                    super.onLoadResource(view, url);
                }
            }
        });
        // url was set in onAttach, which always runs before onViewCreated.
        webView.loadUrl(url);


    }
}

/*
 * Shows a web-based assistant inside a WebView once the current account's authorization code is
 * known. onCreateView reads the optional bot configuration from the arguments. onViewCreated then
 * injects accountLoadTask and runs it; its JSON result is parsed into an Authorization whose code,
 * with the device locale, is appended to the bot's URL or the fixed fallback before loading. Http
 * and https links tapped inside the page open through an intent instead of in the WebView, and the
 * title is the bot's name when present.
 */
package com.quaneto.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quaneto.injection.component.AppComponentImpl;
import com.quaneto.configuration.ConfigurationOption;
import com.quaneto.orm.feed.Authorization;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.auth.tasks.AccountLoadTask;
import com.quaneto.utils.IntentFactory;
import com.quaneto.utils.JsonUtils;
import com.sarcs.members.R;

import java.util.Locale;

public class BasePlansFragment extends BaseFragment {

    AccountLoadTask accountLoadTask;

    /**
     * Null when the fragment has no arguments or the extra is absent; each place that reads it
     * checks for that.
     */
    private ConfigurationOption bot;
    /**
     * Set only in the account load's success callback, which then calls configureWebView, so the
     * URL is built only after the code is present.
     */
    private String botCode;

    private void configureWebView(View root) {
        final WebView webView = root.findViewById(R.id.wvChatbot);
        webView.setInitialScale(1);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        // Falls back to the default address when the bot has no valid URL
        String urlBase = "https://assistant.example";
        if (bot != null && URLUtil.isValidUrl(bot.getUrl())) {
            urlBase = bot.getUrl();
        }

        // Example: with base B, code X and default locale en_US, the result is
        // B?code=X&locale=en-US; the underscore replacement turns the Java locale form into a
        // hyphenated tag.
        final String url = urlBase + "?code=" + botCode + "&locale=" + Locale.getDefault().toString().replace("_", "-");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Only http and https navigations are intercepted: they start an activity and
                // return true, so the WebView stays on its page. Any other scheme, or null,
                // returns false and loads in place. The initial loadUrl call does not pass through
                // here.
                if (null != url && (url.startsWith("http://") || url.startsWith("https://"))) {
                    startActivity(IntentFactory.ambulanceStatusIntent(getActivity(), url));
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.CHATBOT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            bot = (ConfigurationOption) getArguments().getSerializable("com.sarcs.members.EXTRA_BOT_DATA");
        }
        // Inflating with a null parent means layout parameters declared on the layout's root are
        // not resolved against the container.
        return inflater.inflate(R.layout.fragment_chatbot, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The component must inject this fragment before accountLoadTask is used below; until then
        // the field is null.
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        builder.setDependencies(getComponent());
        builder.setAppModule(getDataAdapter());
        builder.build().injectHomeFragment(this);

        accountLoadTask.execute(new ResultConsumer<String>() {
            @Override
            public void onNext(String result) {
                Authorization authorization = JsonUtils.fromJson(result, Authorization.class);
                botCode = authorization.getAuthorizationCode();
                // The view is configured only on success; if the account load fails, a message
                // tells so instead.
                configureWebView(view);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the WebView is never configured, so it stays blank behind the
                // message.
                Toast.makeText(view.getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public String getScreenTitle() {
        String title = getString(R.string.assistants);
        if (bot != null && bot.getName() != null) {
            title = bot.getName();
        }
        return title;
    }
}

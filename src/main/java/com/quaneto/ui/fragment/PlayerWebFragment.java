/*
 * Shows a portal page in a WebView: either a player's sports page, when a player id argument is
 * present, or an insights page for a match's home and away teams. Both URLs are built on the
 * scheme and authority of the app's base URL and carry the session token as a query parameter. If
 * the user session is enabled, the page loads at once; otherwise SaveSessionTask runs first and
 * the page loads only when it reports a result. Page start and finish switch a "webview" progress
 * indicator on the screen view.
 */
package com.quaneto.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.pm.ApplicationInfo;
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

import com.quaneto.app.BaseApplication;
import com.quaneto.injection.component.AppComponentImpl;
import com.quaneto.orm.model.MatchInfo;
import com.quaneto.session.UserSession;
import com.quaneto.usecase.ResultConsumer;
import com.quaneto.auth.tasks.SaveSessionTask;
import com.sarcs.members.R;

import java.util.Locale;

public class PlayerWebFragment extends BaseFragment {
    /**
     * True when EXTRA_PLAYER_ID is present; it picks the sports page and the player title.
     */
    private boolean usePlayerId = true;
    private String playerId;
    /**
     * Set only when no player id was given; it supplies the team ids for the insights page.
     */
    private MatchInfo viewContext;
    /**
     * Set by PlayerWebFragmentInjector during onCreate.
     */
    SaveSessionTask repository;

    public PlayerWebFragment() {
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.PLAYER;
    }

    /**
     * Here viewContext is the flag, not the field: true loads the sports page for playerId, false
     * loads the insights page for matchInfo.
     */
    public void loadContent(boolean viewContext, WebView wvPlayer, String playerId, MatchInfo matchInfo) {
        if (viewContext) {
            loadSportsPage(wvPlayer, playerId);
        } else {
            loadInsightsPage(wvPlayer, matchInfo);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        builder.setDependencies(getComponent());
        builder.setAppModule(getDataAdapter());
        // Injection happens before onViewCreated, which may call loadPlayerPage and so use
        // repository.
        builder.build().injectSettingsFragment(this);
        playerId = getArguments().getString("com.sarcs.members.EXTRA_PLAYER_ID");
        // A missing player id switches the fragment to compare mode, with its match read from the
        // arguments.
        if (playerId == null) {
            usePlayerId = false;
            viewContext = (MatchInfo) getArguments().getSerializable("com.sarcs.members.EXTRA_VIEW_CONTEXT");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WebView wvPlayer = view.findViewById(R.id.wvPlayer);
        wvPlayer.getSettings().setJavaScriptEnabled(true);
        wvPlayer.getSettings().setDomStorageEnabled(true);
        wvPlayer.getSettings().setLoadsImagesAutomatically(true);
        wvPlayer.getSettings().setBuiltInZoomControls(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvPlayer.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (view.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        wvPlayer.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The same "webview" key is used in onPageStarted, so the indicator is turned on
                // and off as a pair.
                getScreenView().setProgressShown("webview", false);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                getScreenView().setProgressShown("webview", true);
            }
        });
        // With an enabled session the token is ready; otherwise the session task must finish
        // before loading.
        if (UserSession.getInstance().isEnabled()) {
            loadContent(usePlayerId, wvPlayer, playerId, viewContext);
        } else {
            loadPlayerPage(usePlayerId, wvPlayer, viewContext, playerId);
        }
    }

    @Override
    public String getScreenTitle() {
        if (usePlayerId) {
            return getString(R.string.player);
        } else {
            return getCompareTitle();
        }
    }


    /**
     * Keeps the first character's original case and lowercases the rest: "COMPARE" becomes
     * "compare", then replaceFirst("c", "C") gives "Compare". replaceFirst treats its first
     * argument as a regular expression. Any exception leaves compare as it stands at that point,
     * and an empty string comes back unchanged.
     */
    private String getCompareTitle() {
        String compare = getString(R.string.txt_compare);
        try {
            char first = compare.charAt(0);
            compare = compare.toLowerCase(Locale.getDefault());
            String firstCharString = "" + compare.charAt(0);
            compare = compare.replaceFirst(firstCharString, "" + first);
        } catch (Exception e) {
        }
        return compare;
    }

    private void loadSportsPage(WebView webView, String playerId) {
        // Joins the portal host, the sports path, the session token and the player id.
        String url = portalHost() + "/sports/webview/?token=" + UserSession.getInstance().getToken() + "&id=" + playerId;
        webView.loadUrl(url);
    }

    private void loadInsightsPage(WebView webView, MatchInfo match) {
        String url = portalHost();
        // The token, home team id and away team id fill the three placeholders in that order.
        url += String.format("/insights/webview/?token=%s&homeTeamId=%s&awayTeamId=%s", UserSession.getInstance().getToken(), match.getHomeTeamId(), match.getAwayTeamId());
        webView.loadUrl(url);
    }

    // The portal pages sit on the host of the app's base URL setting.
    private String portalHost() {
        Uri base = Uri.parse(((BaseApplication) requireActivity().getApplication()).getBaseUrl());
        return base.getScheme() + "://" + base.getEncodedAuthority();
    }

    // Runs the session task first and loads the page once it reports a result.
    public void loadPlayerPage(boolean sportsPage, WebView webView, MatchInfo matchInfo, String playerId) {
        this.repository.execute(new ResultConsumer<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // The Boolean result is not checked; any reported result leads to a page load.
                loadContent(sportsPage, webView, playerId, matchInfo);
            }

            // On failure nothing is loaded and the WebView stays empty.
            @Override
            public void onError(Throwable throwable) {

            }
        });

    }
}

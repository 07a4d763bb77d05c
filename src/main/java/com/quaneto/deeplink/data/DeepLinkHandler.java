/*
 * Routes an incoming deep link. It stores the JSON payload in DeepLinkData, asks DeepLinkRegistry
 * for the first route that matches the login state, and then tells the attached DeepLinkView to
 * launch that route, open the main screen or close. Payloads of routed links are saved to private
 * preferences keyed by URL, and loadStoredUrl reads a stored value into the url field that
 * handleLink parses. attachView must run before initPrefs and route, because both dereference
 * view.
 */
package com.quaneto.deeplink.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.quaneto.deeplink.ui.DeepLinkView;
import com.quaneto.ui.tag.Taggable;
import com.quaneto.session.UserSession;
import com.quaneto.utils.StringUtils;
import com.quaneto.utils.TextBlankUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class DeepLinkHandler implements Taggable<DeepLinkView> {

  SharedPreferences prefs;

  DeepLinkRegistry registry;

  DeepLinkData data;

	private DeepLinkView view;

  String url;

  /**
   * Blank input and malformed JSON both give an empty object, so callers never receive null.
   */
  private static JSONObject parseJson(String json) {
    if (TextBlankUtils.isBlank(json)) {
      return new JSONObject();
    }
    JSONObject result = new JSONObject();
    try {
      result = JSONObjectInstrumentation.init(json);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return result;
  }

	public void attachView(DeepLinkView view) {
		this.view = view;
	}

	public void detachView() {
		view = null;
	}

	public void handleLink(String deepLinkUrl) {
    final JSONObject json = parseJson(url);
    route(deepLinkUrl, json);
	}

  private void saveData(String url, JSONObject json) {
    String data = json instanceof JSONObject ? JSONObjectInstrumentation.toString(json) : json.toString();
    prefs.edit().putString(url, data).apply();
  }

  public void route(String url, JSONObject json) {
    data.setData(json);

    // When this screen is the root of its task, the main screen opens and no matcher is consulted,
    // although the payload has already been stored in data.
    if (view.isTaskRoot()) {
      view.openMainScreen();
    } else {
      // A user counts as logged in whenever the session token is non-empty; matchers receive that
      // flag.
      final boolean loggedIn = !StringUtils.isEmpty2(UserSession.getInstance().getToken());
      DeepLinkRoute route = registry.findRoute(data, loggedIn);
      if (route != null) {
        // The payload is persisted only when a route matched, under the URL passed to route.
        saveData(url, json);
        Intent intent = route.buildIntent(view.getContext());
        view.launchIntent(intent);
      } else {
        view.closeScreen();
      }
    }
  }

  public void initPrefs() {
    prefs = view.getContext().getSharedPreferences("deeplink_data_url", Context.MODE_PRIVATE);
  }

  public boolean loadStoredUrl(String dataString) {
    url = prefs.getString(dataString, "");
    return !TextBlankUtils.isBlank(url);
  }
}

/*
 * Entry activity for deep links that hands each link to DeepLinkHandler. onCreate injects the
 * handler, attaches this activity as the view and opens the preferences; a subclass's parseIntent
 * can short-circuit with a direct intent. Otherwise, a payload stored earlier for the link's URL
 * is replayed. If none exists, onStart starts a Branch session and routes the JSON it returns. The
 * view is detached in onDestroy.
 */
package com.quaneto.deeplink.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.quaneto.app.BaseApplication;
import com.quaneto.deeplink.data.DeepLinkHandler;
import com.sarcs.members.R;

import io.branch.referral.BranchError;

import org.json.JSONObject;

public abstract class DeepLinkActivity extends AppCompatActivity implements DeepLinkView {

  private static final String TAG = DeepLinkActivity.class.getSimpleName();
  DeepLinkHandler handler;

  private String link;
  /**
   * Becomes true once a stored payload is found for the current link, and then stops onStart from
   * starting a Branch session.
   */
  private boolean handled = false;

  @Override public void launchIntent(Intent intent) {
    if (intent != null) {
      startActivity(intent);
      // Finishing after launch keeps this screen out of the back stack; a null intent leaves it
      // open.
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_deeplink);
    ((BaseApplication) getApplication()).getNetworkComponent().injectRequest(this);
		// Attaching must come before initPrefs, which gets its Context from the view.
		handler.attachView(this);
    handler.initPrefs();

    link = getIntent().getDataString();
    // Parse intent data.
    Uri deepLinkUri = getIntent().getData();
    Intent intent = parseIntent(deepLinkUri);
    // A non-null intent from the subclass bypasses the handler entirely, and the return skips the
    // stored-link lookup.
    if (intent != null) {
      startActivity(intent);
      finish();
      return;
    }

    handled = handler.loadStoredUrl(link);
		if (handled) {
			handler.handleLink(link);
		}
  }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.detachView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		// A reused instance reads the link from the new intent and updates handled, which a later
		// onStart checks.
		link = intent.getDataString();
		handled = handler.loadStoredUrl(link);
		if (handled) {
			handler.handleLink(link);
		}
	}

  @Override
  public void onStart() {
    super.onStart();

    if (!handled) {
      io.branch.referral.Branch.getInstance().initSession(new io.branch.referral.Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(JSONObject json, BranchError error) {
          if (error == null) {
            handler.route(link, json);
          } else {
            Log.e(TAG, error.getMessage());
            // Any Branch error falls back to the main screen through handleError, which subclasses
            // may override.
            handleError(error);
          }
        }
      }, getIntent().getData(), this);
    }
  }

  /**
   * Will close activity.
   */
  @Override
  public void closeScreen() {
    finish();
  }

	protected void handleError(BranchError error) {
		openMainScreen();
	}

	/**
	 * Will parse intent with supplies data.
	 *
	 * @param intentData intent data.
	 * @return spawn intent.
	 */
	protected abstract Intent parseIntent(Uri intentData);

	@Override public Context getContext() {
		return this;
	}
}

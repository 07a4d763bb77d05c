/*
 * Callbacks DeepLinkHandler uses to reach its host screen: a context, a task-root check and three
 * navigation outcomes.
 */
package com.quaneto.deeplink.ui;

import android.content.Context;
import android.content.Intent;

public interface DeepLinkView {

  Context getContext();

	boolean isTaskRoot();

	void openMainScreen();

  void launchIntent(Intent intent);

  void closeScreen();
}

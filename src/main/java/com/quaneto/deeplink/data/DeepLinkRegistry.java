/*
 * Keeps matchers in registration order; findRoute returns the route of the first matcher that
 * accepts, so earlier registrations win.
 */
package com.quaneto.deeplink.data;

import java.util.ArrayList;
import java.util.List;

public class DeepLinkRegistry {

  private final List<DeepLinkMatcher> matchers = new ArrayList<DeepLinkMatcher>();

  public void register(DeepLinkMatcher matcher) {
    matchers.add(matcher);
  }

  public DeepLinkRoute findRoute(DeepLinkData data, boolean isLoggedIn) {
    for (DeepLinkMatcher next : matchers) {
      if (next.matches(data, isLoggedIn)) {
        return next.getRoute(data);
      }
    }
    // With no match, null is returned, and DeepLinkHandler then closes the screen.
    return null;
  }

}
